/*
 * Handles the text panel's picks. As a change listener, it passes a colour pick to HomeActivity or
 * puts a gradient's colours on the selected sticker. As a value callback, it marks the chosen font
 * active in the list, sets it on the sticker and scrolls to tab 2.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Picks in the text panel: 0 a text colour, 1 a text gradient, 2 a font (for the selected sticker). */
public final class TextPanelHandler implements OnChangedListener, ValueCallback2 {
    public final HomeActivity activity;
    public final TextSizeFrameView view;
    public final int kind;

    public TextPanelHandler(HomeActivity activity, TextSizeFrameView view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onChanged(GridItem item) {
        // Any kind other than 0 is handled as a gradient pick, and an item that is not a
        // GradientItem is ignored.
        if (kind == 0) {
            activity.onTextColorSelected(view, (ColorItem) item);
            return;
        }
        TextSticker sticker = activity.editorSettings.getSelectedLayer();
        if (sticker != null && item instanceof GradientItem) {
            sticker.textColors = ((GradientItem) item).colors;
            activity.canvasView.redraw();
        }
    }

    @Override
    public void onValue(Object item) {
        TextSticker sticker = activity.editorSettings.getSelectedLayer();
        if (!(item instanceof FontEntry)) {
            return;
        }
        // Every entry of colorList is cast to FontEntry, so the list must hold only fonts; only
        // the entry that is the picked object ends up active.
        for (Object o : activity.editorState.colorList) {
            ((FontEntry) o).isActive = o == item;
        }
        if (sticker != null) {
            sticker.font = (FontEntry) item;
            activity.canvasView.redraw();
        }
        activity.scrollToTab(2);
    }
}
