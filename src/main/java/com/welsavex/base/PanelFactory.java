package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

/**
 * Builds the small views the editor panels and settings are made of (labels, section titles,
 * dividers, sliders) with one look, plus two drawing / intent helpers.
 */
public final class PanelFactory {
    /**
     * Black at alpha 0xDE (222/255, about 87%) for primary text and 0x8A (138/255, about 54%) for
     * secondary text.
     */
    private static final int TEXT_PRIMARY = 0xDE000000;
    private static final int TEXT_SECONDARY = 0x8A000000;

    private PanelFactory() {
    }

    private static LabelTextView label(Context context, float sp, int color, boolean bold) {
        LabelTextView view = new LabelTextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    /** A 14sp label. */
    public static LabelTextView createLabel(Context context) {
        return label(context, 14f, TEXT_PRIMARY, false);
    }

    /** Same as {@link #createLabel(Context)}. */
    public static LabelTextView createLabelView(Context context) {
        return createLabel(context);
    }

    /** A 14sp label in the primary text colour. */
    public static LabelTextView createPrimaryLabel(Context context) {
        return label(context, 14f, TEXT_PRIMARY, false);
    }

    /** A 12sp label in the secondary text colour. */
    public static LabelTextView createSecondaryLabel(Context context) {
        return label(context, 12f, TEXT_SECONDARY, false);
    }

    /** A bold 16sp section title. */
    public static LabelTextView createSectionTitle(Context context) {
        return label(context, 16f, TEXT_PRIMARY, true);
    }

    /** A bold 14sp label heading a group inside a section. */
    public static LabelTextView createSectionLabel(Context context) {
        return label(context, 14f, TEXT_PRIMARY, true);
    }

    /** A bold 18sp title. */
    public static LabelTextView createTitleLabel(Context context) {
        return label(context, 18f, TEXT_PRIMARY, true);
    }

    /** Same as {@link #createTitleLabel(Context)}. */
    public static LabelTextView createTitleView(Context context) {
        return createTitleLabel(context);
    }

    /** A 1px light divider line. */
    public static View createDivider(Context context) {
        View divider = new View(context);
        // Black at alpha 0x1F, about 12%.
        divider.setBackgroundColor(0x1F000000);
        // This is 1 pixel, not 1dp, and only a minimum; the parent's layout params can make the
        // line taller.
        divider.setMinimumHeight(1);
        return divider;
    }

    /** A slider with the panels' look, 0 to 100 by default. */
    public static LabeledSlider createSlider(Context context) {
        LabeledSlider slider = new LabeledSlider(context);
        // Each slider gets its own id so that several sliders on one screen keep their state
        // apart.
        slider.setId(View.generateViewId());
        return slider;
    }

    /** Draws the bitmap over the whole canvas, scaled to cover it and centred (center-crop). */
    public static void drawBitmap(Canvas canvas, Bitmap bitmap) {
        // Taking the larger ratio makes the bitmap cover the canvas. For a 1000x500 canvas and a
        // 200x200 bitmap, the scale is max(5, 2.5) = 5, giving 1000x1000 shifted by (0, -250), so
        // the top and bottom are cropped.
        float scale = Math.max((float) canvas.getWidth() / bitmap.getWidth(), (float) canvas.getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2f, (canvas.getHeight() - bitmap.getHeight() * scale) / 2f);
        // The filter flag smooths the scaled pixels; a new Paint is made on every call.
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /** Returns the intent itself, for chaining putExtra calls. */
    public static Intent wrap(Intent intent) {
        // No copy is made; the same instance comes back.
        return intent;
    }
}
