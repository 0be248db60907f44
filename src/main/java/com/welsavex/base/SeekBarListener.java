/*
 * Routes slider changes from the home screen's panels to the editor's style state, choosing the
 * handling by mode. Modes 0, 1 and 2 act on a DecorPanelView, react only to user changes and emit
 * a sticker event. They then update a style value and redraw the canvas if a matching template
 * exists, and otherwise select the first style item of the same type. Any other mode treats the
 * panel as a BlurPanelView and hands the value to the activity's blur radius setter.
 */
package com.welsavex.base;

import android.widget.FrameLayout;

import com.welsavex.blank.activity.HomeActivity;

import java.util.Iterator;

public final class SeekBarListener implements ValueChangeListener {
    /**
     * Also selects which cast is made on panel, so mode and panel type must agree, or a
     * ClassCastException follows.
     */
    public final int mode;
    public final HomeActivity activity;
    public final FrameLayout panel;

    public SeekBarListener(HomeActivity homeActivity, FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
        this.panel = frameLayout;
    }

    @Override // com.welsavex.base.ValueChangeListener
    public final void onValueChanged(float value, boolean fromUser) {
        StyleValue styleValue;
        FrameLayout frameLayout = this.panel;
        HomeActivity homeActivity = this.activity;
        switch (this.mode) {
            // Mode 0 writes the slider value into the first blend template that has a registered
            // StyleValue.
            case 0 -> {
                DecorPanelView panelView = (DecorPanelView) frameLayout;
                int index = HomeActivity.DEFAULT_INDEX;
                // Programmatic changes return here, before any event, state change or redraw.
                if (!fromUser) {
                    return;
                }
                StickerEvents.emit(StickerEvents.instance);
                StyleRegistry registry = StyleRegistry.INSTANCE;
                Iterator iterator = homeActivity.editorState.blendModes.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // No template matched: fall back to the first item and reset it.
                        StyleItem styleItem = (StyleItem) ((java.util.List) homeActivity.editorState.styleListsByType.get(0)).get(0);
                        homeActivity.selectDecor(panelView, 0, styleItem);
                        StyleValue resetValue = StyleRegistry.INSTANCE.findByKey(styleItem.key);
                        if (resetValue != null) {
                            resetValue.value = 0;
                            panelView.pickedPalettesSlider.setValue(0.0f);
                        }
                        return;
                    } else {
                        // Templates without a registered value are skipped; the scan stops at the
                        // first match, so later matches keep their old values.
                        styleValue = registry.findForTemplate((WatermarkTemplate) iterator.next());
                        if (styleValue != null) {
                            // The float is truncated toward zero, so 4.9 is stored as 4.
                            styleValue.value = (int) value;
                            break;
                        }
                    }
                }
                // Reached only after a match was found; the fallback path returns without
                // redrawing.
                homeActivity.canvasView.redraw();
            }
            case 1 -> {
                DecorPanelView panelView = (DecorPanelView) frameLayout;
                int index = HomeActivity.DEFAULT_INDEX;
                if (!fromUser) {
                    return;
                }
                StickerEvents.emit(StickerEvents.instance);
                // Mode 1 stores the width modulo 5 in the shared stroke but saves the unreduced
                // width; for example, 7.8 becomes 7, giving stroke width 2 and a saved value of 7.
                StrokeStyle stroke = ShapeSettings.stroke;
                int width = (int) value;
                stroke.width = width % 5;
                PreferenceStore.get("").putInt(width, "shape_stroke_width");
                // Redraws only if some blend template has type 1; otherwise the first item of
                // style list 1 is selected.
                Iterator iterator = homeActivity.editorState.blendModes.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        homeActivity.selectDecor(panelView, 1, (StyleItem) ((java.util.List) homeActivity.editorState.styleListsByType.get(1)).get(0));
                        return;
                    } else if (((WatermarkTemplate) iterator.next()).getType() == 1) {
                        homeActivity.canvasView.redraw();
                        return;
                    }
                }
            }
            case 2 -> {
                DecorPanelView panelView = (DecorPanelView) frameLayout;
                int index = HomeActivity.DEFAULT_INDEX;
                if (!fromUser) {
                    return;
                }
                StickerEvents.emit(StickerEvents.instance);
                ((StyleSettings) ((LazyValue) StyleSettings.instance).getValue()).update((int) value);
                Iterator iterator = homeActivity.editorState.blendModes.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        homeActivity.selectDecor(panelView, 2, (StyleItem) ((java.util.List) homeActivity.editorState.styleListsByType.get(2)).get(0));
                        return;
                    } else if (((WatermarkTemplate) iterator.next()).getType() == 2) {
                        homeActivity.canvasView.redraw();
                        return;
                    }
                }
            }
            default -> {
                BlurPanelView blurPanelView = (BlurPanelView) frameLayout;
                int index = HomeActivity.DEFAULT_INDEX;
                // Blur changes are not filtered here; fromUser is passed on, and the activity
                // decides how to handle programmatic changes.
                homeActivity.setBlurRadius(blurPanelView, value, fromUser);
            }
        }
    }
}
