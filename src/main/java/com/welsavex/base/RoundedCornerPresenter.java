/*
 * Builds the corner-radius editing screen entirely in code and exposes its widgets as fields for a
 * controller to wire up. The constructor assembles the tree from top to bottom. Small factory
 * helpers create a label, a 0..1 slider and an apply button and join them into a row. The three
 * rows after the first are kept in private fields so setLinked can hide or show them together,
 * while setSliderValue moves every slider to one clamped value. The first row's label has no text
 * until setLinked runs.
 */
package com.welsavex.base;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.whiteborder.R;

/**
 * Content of the default corner-radius screen, built in code: app bar, a 200dp preview with the
 * radii summary under it, a field to type a radius (percent), and one row per corner (label,
 * slider 0..1, apply button). While the corners are not linked one slider sets all four and the
 * other rows are hidden.
 */
public class RoundedCornerPresenter extends LinearLayout {
    public final LogPresenter header;
    /** Same as {@link #header}. */
    public final LogPresenter toolbarLayout;
    public final ShapeableImageView preview;
    public final TextView previewLabel;
    public final EditText radiusInput;
    public final MaterialButton shapeToggle;
    public final MaterialButton resetButton;

    public final Slider linkSlider;
    /** Same as {@link #linkSlider}: it sets the top-left corner (all corners while not linked). */
    public final Slider topLeftSlider;
    public final Slider topRightSlider;
    public final Slider bottomRightSlider;
    public final Slider bottomLeftSlider;

    /** Apply buttons of the four rows (top-left/all, top-right, bottom-right, bottom-left). */
    public final MaterialButton linkButton;
    /**
     * As the constructor wires them, topLeftButton is the apply button of the top-right row,
     * topRightButton that of the bottom-right row and bottomRightButton that of the bottom-left
     * row.
     */
    public final MaterialButton topLeftButton;
    public final MaterialButton topRightButton;
    public final MaterialButton bottomRightButton;

    /** Row labels, which also show an input error of their row. */
    public final TextView topLeftView;
    public final TextView topRightView;
    /**
     * Per the texts set in the constructor, bottomLeftView labels the bottom-right row and
     * bottomRightView the bottom-left row.
     */
    public final TextView bottomLeftView;
    public final TextView bottomRightView;

    /**
     * The first row is not stored because it stays visible in both modes; only these three are
     * toggled by setLinked.
     */
    private final View topRightRow;
    private final View bottomRightRow;
    private final View bottomLeftRow;

    public RoundedCornerPresenter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        header = new LogPresenter(context);
        // Every view gets a generated id so the framework saves and restores its state, such as
        // slider values, across recreation; views without an id are skipped by that saving.
        header.setId(generateViewId());
        header.toolbar.setTitle(R.string.default_rounded_corner_percent);
        toolbarLayout = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setId(generateViewId());
        scrollView.setClipToPadding(false);
        // Height 0 with weight 1 gives the scroll view all the height left below the app bar, so
        // the header stays fixed while the content scrolls.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        int pad = DimenUtils.dpToPx(16f);
        content.setPadding(pad, pad, pad, pad);
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        preview = new ShapeableImageView(context);
        preview.setId(generateViewId());
        preview.setBackgroundColor(0xFF9E9E9E);
        // The preview is a fixed 200dp square, centred horizontally regardless of screen width.
        int size = DimenUtils.dpToPx(200f);
        LayoutParams previewParams = new LayoutParams(size, size);
        previewParams.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(preview, previewParams);

        previewLabel = new MaterialTextView(context);
        previewLabel.setId(generateViewId());
        previewLabel.setGravity(Gravity.CENTER);
        previewLabel.setPadding(0, DimenUtils.dpToPx(8f), 0, DimenUtils.dpToPx(8f));
        content.addView(previewLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        radiusInput = new TextInputEditText(context);
        radiusInput.setId(generateViewId());
        radiusInput.setHint(R.string.corner_radius_hint);
        // Numeric keyboard with a decimal point and no sign flag, so a negative value cannot be
        // typed here.
        radiusInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        radiusInput.setSingleLine(true);
        inputRow.addView(radiusInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Checkable so its checked state can show whether the corners are linked; setLinked keeps
        // it in step.
        shapeToggle = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        shapeToggle.setId(generateViewId());
        shapeToggle.setCheckable(true);
        shapeToggle.setText(R.string.link_corners);
        inputRow.addView(shapeToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        resetButton = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        resetButton.setId(generateViewId());
        resetButton.setText(R.string.reset);
        inputRow.addView(resetButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This first row's label text comes only from setLinked (top-left or all corners), and its
        // slider is the one shared by linkSlider and topLeftSlider.
        topLeftView = label(context);
        linkSlider = slider(context);
        topLeftSlider = linkSlider;
        linkButton = applyButton(context);
        content.addView(row(context, topLeftView, linkSlider, linkButton));

        topRightView = label(context);
        topRightView.setText(R.string.corner_top_right);
        topRightSlider = slider(context);
        topLeftButton = applyButton(context);
        topRightRow = row(context, topRightView, topRightSlider, topLeftButton);
        content.addView(topRightRow);

        bottomLeftView = label(context);
        bottomLeftView.setText(R.string.corner_bottom_right);
        bottomRightSlider = slider(context);
        topRightButton = applyButton(context);
        bottomRightRow = row(context, bottomLeftView, bottomRightSlider, topRightButton);
        content.addView(bottomRightRow);

        bottomRightView = label(context);
        bottomRightView.setText(R.string.corner_bottom_left);
        bottomLeftSlider = slider(context);
        bottomRightButton = applyButton(context);
        bottomLeftRow = row(context, bottomRightView, bottomLeftSlider, bottomRightButton);
        content.addView(bottomLeftRow);
    }

    private static TextView label(Context context) {
        TextView view = new MaterialTextView(context);
        view.setId(generateViewId());
        // A minimum width of 88dp lines up the sliders' start across rows as long as each label
        // fits within it.
        view.setMinWidth(DimenUtils.dpToPx(88f));
        return view;
    }

    private static Slider slider(Context context) {
        Slider slider = new Slider(context);
        slider.setId(generateViewId());
        slider.setValueFrom(0f);
        slider.setValueTo(1f);
        // Step size 0 makes the slider continuous, so any fraction between 0 and 1 is accepted
        // rather than only multiples of a step.
        slider.setStepSize(0f);
        return slider;
    }

    private static MaterialButton applyButton(Context context) {
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        button.setId(generateViewId());
        button.setText(R.string.apply);
        return button;
    }

    private static View row(Context context, View label, View slider, View button) {
        LinearLayout row = new LinearLayout(context);
        row.setId(generateViewId());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Layout params are set on the row itself because the constructor adds it with
        // addView(View), which keeps the child's existing params.
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /** Moves all four sliders to one value (0..1). */
    public void setSliderValue(float value) {
        // Clamped first so every slider gets a value inside its 0..1 range: 1.4 becomes 1 and -0.2
        // becomes 0. All four sliders get the same value even when only the first row is visible.
        float clamped = Math.max(0f, Math.min(1f, value));
        linkSlider.setValue(clamped);
        topRightSlider.setValue(clamped);
        bottomRightSlider.setValue(clamped);
        bottomLeftSlider.setValue(clamped);
    }

    /**
     * Linked: each corner has its own row. Not linked: the first slider sets all four corners and
     * the other rows are hidden.
     */
    public void setLinked(boolean linked, boolean animate) {
        shapeToggle.setChecked(linked);
        // When not linked, the first row's label switches to the all-corners text, as its slider
        // is then the only one shown.
        topLeftView.setText(linked ? R.string.corner_top_left : R.string.corner_all);
        // GONE rather than INVISIBLE, so the hidden rows take no space and the scroll content
        // shrinks.
        int visibility = linked ? VISIBLE : GONE;
        topRightRow.setVisibility(visibility);
        bottomRightRow.setVisibility(visibility);
        bottomLeftRow.setVisibility(visibility);
        if (animate) {
            // Installs a new LayoutTransition on this layout; nothing here removes it, so it stays
            // in place for later calls even when animate is false.
            setLayoutTransition(new android.animation.LayoutTransition());
        }
    }
}
