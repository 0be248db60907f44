/*
 * Sends a text slider's change to the matching HomeActivity setter, together with the value and
 * whether the user moved the slider. TextClickListener resets the same sliders through these
 * setters.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Sliders of the text panel: 0 size, 1 opacity, 2 letter spacing, 3 line spacing, 4 shadow alpha. */
public final class TextSwitchHandler implements ValueChangeListener {
    public final HomeActivity activity;
    public final TextSizeFrameView view;
    public final int kind;

    public TextSwitchHandler(HomeActivity activity, TextSizeFrameView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        switch (kind) {
            case 0:
                activity.setTextSize(view, value, fromUser);
                break;
            case 1:
                activity.setTextOpacity(view, value, fromUser);
                break;
            case 2:
                activity.setLetterSpacing(view, value, fromUser);
                break;
            case 3:
                activity.setLineSpacing(view, value, fromUser);
                break;
            // Any kind outside 0 to 3 is handled as shadow alpha.
            default:
                activity.setShadowAlpha(view, value, fromUser);
        }
    }
}
