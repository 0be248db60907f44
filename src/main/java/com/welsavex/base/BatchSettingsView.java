/*
 * Builds the batch settings sheet's content entirely in code, with no layout XML: a title, then
 * four CategoryItemLayout rows for the default canvas, corner radius, scale and background colour,
 * then a full-width Apply button. The rows and the button are created once in the constructor, and
 * the getters hand them to the caller, which fills in their values and attaches click handling.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.welsavex.whiteborder.R;

/**
 * Content of the batch settings sheet, built in code: a title, four default-preference rows
 * (canvas, corner radius, scaling, background colour) and an Apply button.
 */
public final class BatchSettingsView extends LinearLayout {
    private final CategoryItemLayout canvasPrefsView;
    private final CategoryItemLayout cornerPrefsView;
    private final CategoryItemLayout scalingPrefsView;
    private final CategoryItemLayout bgColorPrefsView;
    private final MaterialButton applyBtn;

    public BatchSettingsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 16 dp to pixels and rounds it; at density 2.0 this gives 32 px. The same value
        // pads the sheet, the title and the button margins.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        TextView title = PanelFactory.createSectionTitle(context);
        title.setText(R.string.batch_settings);
        // The title has only half the padding below it (16 px at density 2.0), so it sits closer
        // to the first row.
        title.setPadding(pad, 0, pad, pad / 2);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // row() adds each row to this layout as it is created, so the order of these four calls is
        // the order on screen.
        canvasPrefsView = row(context, R.string.default_canvas);
        cornerPrefsView = row(context, R.string.default_rounded_corner_percent);
        scalingPrefsView = row(context, R.string.default_scale);
        bgColorPrefsView = row(context, R.string.default_bg_color);
        // The button is added after the rows, so it comes last in the vertical list.
        applyBtn = new MaterialButton(context);
        applyBtn.setText(R.string.apply);
        LayoutParams applyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        applyParams.setMargins(pad, pad, pad, 0);
        addView(applyBtn, applyParams);
    }

    private CategoryItemLayout row(Context context, int titleRes) {
        CategoryItemLayout item = new CategoryItemLayout(context, 0);
        // Gives each row its own generated id, since rows built in code have no XML id.
        item.setId(View.generateViewId());
        item.titleTv.setText(titleRes);
        item.setDividerVisible(true);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return item;
    }

    public CategoryItemLayout getCanvasPrefsView() {
        return canvasPrefsView;
    }

    public CategoryItemLayout getCornerPrefsView() {
        return cornerPrefsView;
    }

    public CategoryItemLayout getScalingPrefsView() {
        return scalingPrefsView;
    }

    public CategoryItemLayout getBgColorPrefsView() {
        return bgColorPrefsView;
    }

    /**
     * Typed as View, so callers can only use it as a plain view, for example to set a click
     * listener.
     */
    public View getApplyBtn() {
        return applyBtn;
    }
}
