/*
 * Builds the default-scaling screen in code and exposes its widgets for a controller to drive. The
 * screen stacks the app bar, a white preview area that takes all spare height, and a bottom row
 * holding the value text, the slider and the reset button. The grey preview view starts at 0 by 0
 * and is centred, so it shows nothing until its layout size is set from outside. MAX_SCALE bounds
 * the slider here and is also read by the value dialog's range check.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.whiteborder.R;

/**
 * Content of the default scaling screen, built in code: app bar, a preview area where a 9:16 card
 * shrinks with the scaling, the value (tap to type it), a slider 0..30 (continuous, so any stored
 * value fits) and a reset button.
 */
public class ScalePresenter extends LinearLayout {
    /** Largest scaling (percent the photo shrinks by). */
    public static final float MAX_SCALE = 30f;

    public final LogPresenter header;
    /** Same as {@link #header}. */
    public final LogPresenter toolbarLayout;
    public final FrameLayout previewContainer;
    public final View preview;
    public final TextView valueText;
    public final Slider slider;
    /** Same as {@link #slider}. */
    public final Slider scaleSlider;
    public final MaterialButton resetButton;

    public ScalePresenter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        header = new LogPresenter(context);
        header.setId(generateViewId());
        header.toolbar.setTitle(R.string.default_scale);
        toolbarLayout = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        previewContainer = new FrameLayout(context);
        previewContainer.setId(generateViewId());
        previewContainer.setBackgroundColor(Color.WHITE);
        int pad = DimenUtils.dpToPx(16f);
        previewContainer.setPadding(pad, pad, pad, pad);
        // Height 0 with weight 1 gives the preview area whatever height the header and the
        // controls leave.
        addView(previewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        preview = new View(context);
        preview.setId(generateViewId());
        preview.setBackgroundColor(0xFF9E9E9E);
        // Zero width and height with centre gravity: the card is sized later and stays centred in
        // the padded area.
        previewContainer.addView(preview, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));

        LinearLayout controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setPadding(pad, pad / 2, pad, pad);

        valueText = new MaterialTextView(context);
        valueText.setId(generateViewId());
        // A minimum width of 56dp keeps the slider's start from shifting while the value text is
        // short.
        valueText.setMinWidth(DimenUtils.dpToPx(56f));
        valueText.setGravity(Gravity.CENTER);
        controls.addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        slider = new Slider(context);
        slider.setId(generateViewId());
        slider.setValueFrom(0f);
        // The slider's upper end is MAX_SCALE, the same bound the value dialog checks, so a typed
        // value that passes that check also fits the slider.
        slider.setValueTo(MAX_SCALE);
        slider.setStepSize(0f);
        scaleSlider = slider;
        controls.addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        resetButton = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        resetButton.setId(generateViewId());
        resetButton.setText(R.string.reset);
        controls.addView(resetButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
