/*
 * Draws gradient items as rounded squares filled with a two-color linear gradient whose direction
 * comes from each item's orientation. Start and end points for every orientation are computed once
 * for the item size and then offset to each cell. Clicking the item that is already selected
 * advances its orientation, redraws the view and notifies listeners. The check mark bitmap is
 * rotated to match the new direction. Saved state adds the item list to the base selection.
 */
package com.welsavex.blank.widget.palette_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ImageUtils;
import com.welsavex.base.BasePaletteView;
import com.welsavex.base.GradientItem;
import com.welsavex.base.PaletteItem;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.List;

public class GradientsPaletteView extends BasePaletteView {
    /**
     * The array is indexed by GradientDrawable.Orientation ordinal, and each row holds startX,
     * startY, endX and endY relative to a cell's top-left corner.
     */
    private final float[][] gradientPoints;
    private float centerX;
    private float centerY;

    public GradientsPaletteView(Context context) {
        this(context, null);
    }

    public GradientsPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The points depend on itemSize, so they are computed after the base constructor has run.
        gradientPoints = GradientItem.computeGradientPoints(itemSize, itemSize);
    }

    @Override public final void drawCheckMark(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        GradientItem gradientsPaletteItem = (GradientItem) item;

        if (gradientsPaletteItem.checked) {
            // markBitmap is loaded once, and its centre becomes the pivot for every rotation.
            if (markBitmap == null) {
                markBitmap = ImageUtils.getBitmap(R.drawable.b_);
                centerX = markBitmap.getWidth() / 2f;
                centerY = markBitmap.getHeight() / 2f;
            }

            // The mark is rotated to point in the gradient's direction
            int rotation = gradientsPaletteItem.orientation.ordinal() * 45;
            // A new rotated bitmap is made on every draw of a checked item.
            Bitmap rotatedBitmap = ImageUtils.rotate(markBitmap, rotation, centerX, centerY, false);

            // Centring uses the rotated bitmap's own size, which is larger than the original after
            // a 45-degree turn.
            canvas.drawBitmap(rotatedBitmap,
                    left + (itemSize - rotatedBitmap.getWidth()) / 2f,
                    top + (itemSize - rotatedBitmap.getHeight()) / 2f,
                    null);
        }
    }

    @Override public final void drawItem(Canvas canvas, PaletteItem item, int left, int top, int right, int bottom) {
        GradientItem gradientsPaletteItem = (GradientItem) item;

        int index = gradientsPaletteItem.orientation.ordinal();
        // The stored offsets are shifted into the cell; for example, a cell at left 100 with a
        // stored start x of 0 gives a startX of 100.
        float startX = left + gradientPoints[index][0];
        float startY = top + gradientPoints[index][1];
        float endX = left + gradientPoints[index][2];
        float endY = top + gradientPoints[index][3];

        int[] colors = gradientsPaletteItem.colors;

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Only the first two colors are used, and CLAMP repeats the end colors past the gradient
        // line.
        paint.setShader(new LinearGradient(startX, startY, endX, endY, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }

    @Override public final void onSelectedItemClick(PaletteItem item) {
        GradientItem gradientsPaletteItem = (GradientItem) item;

        // Each click turns the gradient to the next orientation
        GradientDrawable.Orientation[] o = GradientDrawable.Orientation.values();
        // The index wraps around: TL_BR (7) plus 1, modulo 8, gives 0, which is TOP_BOTTOM.
        int index = (gradientsPaletteItem.orientation.ordinal() + 1) % o.length;
        gradientsPaletteItem.orientation = o[index];
        invalidate();
        // Listeners receive the same item object, now carrying its new orientation.
        notifyItemChecked(gradientsPaletteItem);
    }

    @Override protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The base state keeps the selected index, and this adds the item list.
        return new GradientsSavedState(superState, selectedIndex, items);
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof GradientsSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        GradientsSavedState savedState = (GradientsSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The restored list replaces the current items directly.
        items = savedState.items;
    }

    static final class GradientsSavedState extends BasePaletteView.SavedState {
        private final List<GradientItem> items;

        @SuppressWarnings("unchecked")
        GradientsSavedState(Parcelable superState, int selectedPosition, List<? extends PaletteItem> items) {
            super(superState, selectedPosition);
            // The cast is unchecked because the view's items are held untyped.
            this.items = (List<GradientItem>) items;
        }

        GradientsSavedState(Parcel in) {
            super(in);
            items = new ArrayList<>();
            // The base fields are read first, then the list with GradientItem's class loader,
            // which matches the order in writeToParcel.
            in.readList(items, GradientItem.class.getClassLoader());
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(items);
        }

        /**
         * Parcelable requires this CREATOR to rebuild the saved state from a Parcel.
         */
        public static final Creator<GradientsSavedState> CREATOR = new Creator<GradientsSavedState>() {
            @Override public GradientsSavedState createFromParcel(Parcel in) {
                return new GradientsSavedState(in);
            }

            @Override public GradientsSavedState[] newArray(int size) {
                return new GradientsSavedState[size];
            }
        };
    }
}
