package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Holds a target object. Kind 9 holds the editor and applies colours picked with the pipette as
 * the background colour; filter items use it (kind 0) to hold their GPUImage filter adjuster.
 */
public final class TargetHolder implements OnColorChangedListener {
    public final int kind;
    /**
     * The target is not final, so it can be replaced after construction.
     */
    public Object target;

    public TargetHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onColorChanged(int color) {
        // Other kinds ignore colour changes. Kind 9 acts only when its target really is the
        // editor.
        if (kind == 9 && target instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) target;
            activity.editorState.previewActive = true;
            activity.editorSettings.colorPosition = color;
            activity.canvasView.setImageLayoutColor(color);
            // The picked colour is stored, drawn on the canvas and selected among the stripes.
            activity.editorSettings.selectStripe(color);
        }
    }
}
