/*
 * Builds a scrolling panel of four labelled colour grids: smart, web, cool-hue and multi
 * gradients. The constructor makes one vertical LinearLayout the ScrollView's only child, and each
 * label and picker call appends to it, so the order of calls sets the on-screen order.
 * setSmartGradientVisibility shows or hides the first label and grid as a pair.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welsavex.whiteborder.R;

/** Background sub-tab "gradient": smart (from the photo), web, cool-hue and multi-stop gradient grids. */
public final class GradientsPanelView extends ScrollView {
    public final LabelTextView smartGradientLabel;
    public final ColorGridView smartGradientPicker;
    public final LabelTextView webGradientLabel;
    public final ColorGridView webGradientPicker;
    public final LabelTextView coolHueLabel;
    public final ColorGridView coolHuePicker;
    public final LabelTextView multiGradientLabel;
    public final ColorGridView multiGradientPicker;
    private final LinearLayout content;

    public GradientsPanelView(Context context) {
        super(context);
        // content must be created and added before the label and picker calls below, because both
        // helpers add their view to it.
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        smartGradientLabel = label(context, R.string.smart_gradient);
        smartGradientPicker = picker(context);
        webGradientLabel = label(context, R.string.web_gradients);
        webGradientPicker = picker(context);
        coolHueLabel = label(context, R.string.cool_hue);
        coolHuePicker = picker(context);
        multiGradientLabel = label(context, R.string.multi_gradients);
        multiGradientPicker = picker(context);
    }

    private LabelTextView label(Context context, int text) {
        LabelTextView label = PanelFactory.createSectionLabel(context);
        label.setText(text);
        content.addView(label);
        return label;
    }

    private ColorGridView picker(Context context) {
        ColorGridView view = new ColorGridView(context);
        // Each grid spans the full panel width, and its height follows its own content.
        content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setSmartGradientVisibility(boolean visible) {
        // GONE frees the section's space, so the grids below move up to fill it, which INVISIBLE
        // would not do.
        int visibility = visible ? View.VISIBLE : View.GONE;
        smartGradientLabel.setVisibility(visibility);
        smartGradientPicker.setVisibility(visibility);
    }
}
