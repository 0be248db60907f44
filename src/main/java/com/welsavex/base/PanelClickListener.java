/*
 * Handles taps in the canvas panel by switching on kind. Kind 2 toggles square-corner mode. Every
 * other branch resets one setting and updates up to three places: the EditorSettings field, the
 * panel's slider or picker, and the canvas or activity that draws it. Each case returns after its
 * update, so a tap changes exactly one setting. The two-argument constructor selects kind 2. The
 * four-argument one sets up the ClickListener base with (0, 100L), and its boolean is never stored
 * or read.
 */
package com.welsavex.base;

import android.view.View;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Taps in the canvas panel. The corner title (no kind) folds the four corner sliders in or out;
 * 3 to 6 square one corner again; the other labels and value labels put their value back to the
 * default (0/1 scaling, 7/8 shadow, 10/11 stroke width, 14/15 rotation, 16/17 opacity); 9, 12 and
 * 13 remove the shadow colour, stroke colour and stroke gradient.
 */
public final class PanelClickListener extends ClickListener {
    public final HomeActivity activity;
    public final CanvasPanelView view;
    public final int kind;

    public PanelClickListener(HomeActivity activity, CanvasPanelView view) {
        // Kind 2 is the branch of onSingleClick that flips square mode.
        this(activity, view, 2);
    }

    public PanelClickListener(HomeActivity activity, CanvasPanelView view, int kind) {
        super();
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    public PanelClickListener(HomeActivity activity, CanvasPanelView view, int kind, boolean valueLabel) {
        // The base is built with (0, 100L) here instead of its no-argument form; valueLabel only
        // picks this overload and is otherwise unused.
        super(0, 100L);
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSingleClick(View v) {
        EditorSettings settings = activity.editorSettings;
        CanvasView canvas = activity.canvasView;
        switch (kind) {
            case 0:
            case 1: {
                // Scaling resets to the value saved in the preference store under "scaling", or 0
                // when nothing is saved, not to a constant. The slider, the panel's own scaling
                // and the image are all set to that one value.
                float scaling = PreferenceStore.get("").prefs.getFloat("scaling", 0f);
                view.scalingSlider.setValue(scaling);
                view.setScaling(scaling);
                activity.scaleImage(scaling, true);
                return;
            }
            case 2: {
                EditorState state = activity.editorState;
                // The corner values are pushed from settings into the panel before setExpanded
                // shows or hides the sliders for the new mode.
                state.isSquareMode = !state.isSquareMode;
                view.setCornerValues(settings);
                view.setExpanded(state.isSquareMode, true);
                return;
            }
            case 3:
                // Each corner reset writes settings first, then the slider, then calls
                // updateShapeFromSize. This is the same order PanelSwitchHandler uses after a
                // drag, so the canvas picks up the zeroed corner.
                settings.cornerTopLeft = 0f;
                view.topLeftSlider.setValue(0f);
                canvas.updateShapeFromSize();
                return;
            case 4:
                settings.cornerTopRight = 0f;
                view.topRightSlider.setValue(0f);
                canvas.updateShapeFromSize();
                return;
            case 5:
                settings.cornerBottomRight = 0f;
                view.bottomRightSlider.setValue(0f);
                canvas.updateShapeFromSize();
                return;
            case 6:
                settings.cornerBottomLeft = 0f;
                view.bottomLeftSlider.setValue(0f);
                canvas.updateShapeFromSize();
                return;
            case 7:
            case 8:
                // Shadow radius, stroke width, rotation and opacity go through activity setters
                // that receive the panel view; settings are not written directly in these
                // branches.
                view.shadowRadiusSlider.setValue(0f);
                activity.setBgShadow(view, 0f);
                return;
            case 9:
                // The stored colour becomes 0, but the canvas shadow is redrawn in opaque black
                // 0xFF000000. It keeps the current radius, offset and alpha.
                settings.shadowColor = 0;
                view.shadowColorPv.clearSelection();
                canvas.setShadow(settings.getShadowRadius(), settings.shadowOffset, settings.shadowAlpha, 0xFF000000);
                return;
            case 10:
            case 11:
                view.strokeWidthSlider.setValue(0f);
                activity.setStrokeWidth(view, 0f);
                return;
            case 12:
                settings.strokeColor = 0;
                view.strokeColorPv.clearSelection();
                canvas.setImageStrokeColor(0);
                return;
            case 13:
                settings.strokeGradient = null;
                view.strokeGradientPv.clearSelection();
                canvas.setImageStrokeGradient(null);
                return;
            case 14:
            case 15:
                view.degreesSlider.setValue(0f);
                activity.setImageRotation(view, 0f);
                return;
            // The default covers 16, 17 and any unlisted kind. Opacity resets to 1 (fully opaque),
            // while the other values reset to 0.
            default:
                view.opacitySlider.setValue(1f);
                activity.setImageAlpha(view, 1f);
        }
    }
}
