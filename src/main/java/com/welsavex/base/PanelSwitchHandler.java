/*
 * Applies user drags on canvas-panel sliders to EditorSettings. Kind 0 updates the filter's
 * intensity and refreshes the preview. Kinds 1 to 4 write corner values and then share one
 * updateShapeFromSize call at the end. Changes made from code are ignored.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Sliders of the canvas panel: 0 the filter intensity (0..100), 1 to 4 the corners (top-left, top-right, bottom-right, bottom-left; 0..1 of half the shorter side). */
public final class PanelSwitchHandler implements ValueChangeListener {
    public final HomeActivity activity;
    public final int kind;

    public PanelSwitchHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        // Values set from code are dropped, so PanelClickListener's setValue calls during a reset
        // do not write settings a second time.
        if (!fromUser) {
            return;
        }
        EditorSettings settings = activity.editorSettings;
        switch (kind) {
            case 0: {
                GradientConfig filter = settings.paintStyle;
                // With no filter chosen the slider move has nothing to apply to and is ignored.
                if (filter == null) {
                    return;
                }
                // The cast truncates, so 42.9 becomes 42. The filter is then prepared, the stored
                // int intensity applied, and the preview refreshed, in that order.
                filter.intensity = (int) value;
                FilterRenderer.prepare(filter);
                GradientConfig.applyIntensity(filter.intensity, filter.adjuster, filter.type);
                activity.applyFilterPreview(filter);
                return;
            }
            // Kind 1 is the only slider that can write more than one corner.
            case 1:
                settings.cornerTopLeft = value;
                // Folded (the equal-corners mode), the one slider sets all four corners.
                if (!activity.editorState.isSquareMode) {
                    settings.cornerTopRight = settings.cornerBottomRight = settings.cornerBottomLeft = value;
                }
                break;
            case 2:
                settings.cornerTopRight = value;
                break;
            case 3:
                settings.cornerBottomRight = value;
                break;
            default:
                settings.cornerBottomLeft = value;
        }
        // Only the corner kinds reach this call, because kind 0 returns earlier.
        activity.canvasView.updateShapeFromSize();
    }
}
