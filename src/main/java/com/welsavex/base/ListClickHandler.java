package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Actions of the decoration panel. On the picked-decorations row: 0 (a swipe) and 6 (the remove
 * button of its card) remove a decoration. In the lists: 1 palettes, 2 shapes, 4 texts, 5 elements,
 * 7 others pick a decoration of decoration group 0, 1, 2, 3 or 4. 3 is the shape stroke colour.
 */
public final class ListClickHandler implements OptionSource, ValueCallback2, OnChangedListener {
    public final HomeActivity activity;
    public final DecorPanelView view;
    public final int kind;

    public ListClickHandler(HomeActivity activity, DecorPanelView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onItem(WatermarkTemplate item, int position) {
        // Every other kind ignores item events.
        if (kind == 0 || kind == 6) {
            activity.removeDecorItem(view, item);
        }
    }

    @Override
    public void onValue(Object item) {
        int group;
        // Kinds 1, 2, 4 and 5 map to groups 0 to 3. Kind 7, and any kind not listed, falls to
        // group 4.
        switch (kind) {
            case 1: group = 0; break;
            case 2: group = 1; break;
            case 4: group = 2; break;
            case 5: group = 3; break;
            default: group = 4;
        }
        activity.selectDecor(view, group, (StyleItem) item);
    }

    @Override
    public void onChanged(GridItem item) {
        // item must be a ColorItem, or the cast throws. apply() writes to disk in the background,
        // and the canvas is redrawn right after.
        PreferenceStore.get("").prefs.edit().putInt("shape_stroke_color", ((ColorItem) item).color).apply();
        activity.canvasView.redraw();
    }
}
