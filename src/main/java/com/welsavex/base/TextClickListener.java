/*
 * Turns a tap into either the colour picker for the selected sticker's text or a reset of one text
 * slider. Each reset sets the slider first and then calls the matching HomeActivity setter with
 * fromUser true. These are the same setters that TextSwitchHandler calls when a slider moves.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Taps in the text panel: 0 opens the colour picker for the selected sticker's text; the labels
 * (and their value labels) of size 1/2, opacity 3/4, letter spacing 5/6, line spacing 7/8 and
 * shadow alpha 9/10 put that value back to its default.
 */
public final class TextClickListener extends ClickListener {
    public final HomeActivity activity;
    public final TextSizeFrameView view;
    public final int kind;

    public TextClickListener(HomeActivity activity, TextSizeFrameView view, int kind) {
        super();
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    /**
     * The valueLabel flag is not kept; this constructor differs from the first only in passing 0
     * and 100L to ClickListener.
     */
    public TextClickListener(HomeActivity activity, TextSizeFrameView view, int kind, boolean valueLabel) {
        super(0, 100L);
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View v) {
        // The selected sticker is looked up for every kind, but only the colour case needs it, so
        // resets still run when no sticker is selected.
        TextSticker sticker = activity.editorSettings.getSelectedLayer();
        switch (kind) {
            case 0:
                if (sticker == null) {
                    return;
                }
                // Picking a colour sets textColors to null, so a solid colour replaces any
                // gradient that TextPanelHandler put on the sticker before the redraw.
                activity.showColorPickerDialog(sticker.textColor, true, color -> {
                    sticker.textColor = color;
                    sticker.textColors = null;
                    activity.canvasView.redraw();
                });
                return;
            case 1:
            case 2:
                view.textSizeSlider.setValue(1.0f);
                activity.setTextSize(view, 1.0f, true);
                return;
            case 3:
            case 4:
                view.opacitySlider.setValue(255f);
                activity.setTextOpacity(view, 255f, true);
                return;
            case 5:
            case 6:
                view.letterSpacingSlider.setValue(0f);
                activity.setLetterSpacing(view, 0f, true);
                return;
            case 7:
            case 8:
                view.lineSpacingSlider.setValue(0f);
                activity.setLineSpacing(view, 0f, true);
                return;
            // Any kind not handled above, which means 9, 10 or anything higher, resets shadow
            // alpha.
            default:
                view.shadowAlphaSlider.setValue(0f);
                activity.setShadowAlpha(view, 0f, true);
        }
    }
}
