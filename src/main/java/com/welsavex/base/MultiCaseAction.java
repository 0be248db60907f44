/*
 * Implements ValueMapper with one switch on a fixed type code: case 0 renders a collection
 * element, cases 1 and 2 pass image lists on, cases 3 to 8 apply slider values to corner-radius or
 * scaling preferences screens, and any other code opens the batch image editor. The target given
 * at construction must have the type that its case casts to. Every case except 0 returns
 * kotlin.Unit.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;

import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.blank.activity.CornerRadiusPrefsActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;

import java.util.ArrayList;
import java.util.List;

public final class MultiCaseAction implements ValueMapper {
    public final int type;
    public final Object target;

    public MultiCaseAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object map(Object value) {
        // Type codes are fixed at construction, so every call on one instance takes the same
        // branch.
        switch (this.type) {
            case 0:
                // Prints a marker instead of the value when an element is the collection itself,
                // so rendering a self-containing collection cannot recurse without end.
                return value == (java.util.Collection) this.target ? "(this Collection)" : String.valueOf(value);
            case 1: {
                BatchImageEditorActivity activity = (BatchImageEditorActivity) this.target;
                List list = (List) value;
                // The pager adapter shares the state's image list, which already holds the new
                // pages, so submitting them only refreshes the pager.
                BatchItemAdapter adapter = items -> activity.pagerAdapter.notifyDataSetChanged();
                adapter.submitItems(list);
                break;
            }
            case 2:
                ((BatchItemAdapter) this.target).submitItems((List) value);
                break;
            case 3: {
                // Case 3 applies one radius to all four corners; cases 4 to 7 each set one corner,
                // in the order top-left, top-right, bottom-right, bottom-left.
                CornerPrefsHolder holder = (CornerPrefsHolder) this.target;
                Float radius = (Float) value;
                CornerRadiusPrefsActivity activity = holder.activity;
                CornerRadii radii = activity.cornerRadii;
                // Unboxing throws a NullPointerException if the mapped value is null.
                float floatValue = radius;
                // Model fields and sliders are updated before the preview, summary and storage
                // calls run.
                radii.changed = true;
                radii.topLeft = floatValue;
                radii.topRight = floatValue;
                radii.bottomRight = floatValue;
                radii.bottomLeft = floatValue;
                // All four sliders are moved so each one shows the shared value.
                activity.binding.topLeftSlider.setValue(radius);
                activity.binding.topRightSlider.setValue(radius);
                activity.binding.bottomLeftSlider.setValue(radius);
                activity.binding.bottomRightSlider.setValue(radius);
                activity.updatePreview();
                activity.updateSummary();
                activity.storeRadii();
                break;
            }
            case 4: {
                CornerPrefsHolder holder = (CornerPrefsHolder) this.target;
                Float radius = (Float) value;
                CornerRadiusPrefsActivity activity = holder.activity;
                CornerRadii radii = activity.cornerRadii;
                float floatValue = radius;
                radii.changed = true;
                radii.topLeft = floatValue;
                activity.binding.topLeftSlider.setValue(radius);
                activity.updatePreview();
                activity.updateSummary();
                activity.storeRadii();
                break;
            }
            case 5: {
                CornerPrefsHolder holder = (CornerPrefsHolder) this.target;
                Float radius = (Float) value;
                CornerRadiusPrefsActivity activity = holder.activity;
                CornerRadii radii = activity.cornerRadii;
                float floatValue = radius;
                radii.changed = true;
                radii.topRight = floatValue;
                activity.binding.topRightSlider.setValue(radius);
                activity.updatePreview();
                activity.updateSummary();
                activity.storeRadii();
                break;
            }
            case 6: {
                CornerPrefsHolder holder = (CornerPrefsHolder) this.target;
                Float radius = (Float) value;
                CornerRadiusPrefsActivity activity = holder.activity;
                CornerRadii radii = activity.cornerRadii;
                float floatValue = radius;
                radii.changed = true;
                radii.bottomRight = floatValue;
                activity.binding.bottomRightSlider.setValue(radius);
                activity.updatePreview();
                activity.updateSummary();
                activity.storeRadii();
                break;
            }
            case 7: {
                CornerPrefsHolder holder = (CornerPrefsHolder) this.target;
                Float radius = (Float) value;
                CornerRadiusPrefsActivity activity = holder.activity;
                CornerRadii radii = activity.cornerRadii;
                float floatValue = radius;
                radii.changed = true;
                radii.bottomLeft = floatValue;
                activity.binding.bottomLeftSlider.setValue(radius);
                activity.updatePreview();
                activity.updateSummary();
                activity.storeRadii();
                break;
            }
            case 8: {
                ScalingPrefsHolder holder = (ScalingPrefsHolder) this.target;
                // Writes the scale to the slider, the preview and saved storage, in that order.
                Float scale = (Float) value;
                ScalingPrefsActivity activity = holder.activity;
                activity.binding.scaleSlider.setValue(scale);
                activity.updatePreview(scale);
                ScalingPrefsActivity.saveScale(activity, scale);
                break;
            }
            default: {
                BatchEditLauncher launcher = (BatchEditLauncher) this.target;
                List list = (List) value;
                Context context = launcher.context;
                // putParcelableArrayListExtra takes an ArrayList, so the list is copied into one;
                // its elements must be Parcelable for the extra to be written.
                ArrayList uris = new ArrayList<>(list);
                context.startActivity(new Intent(context, BatchImageEditorActivity.class)
                        .putParcelableArrayListExtra("image_uris", uris));
                break;
            }
        }
        // Cases 1 to 8 and the default all return the same shared Unit result; only case 0 returns
        // a string.
        return kotlin.Unit.INSTANCE;
    }
}
