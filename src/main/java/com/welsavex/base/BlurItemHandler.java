/*
 * Reacts to a pick in a blur list by marking only that row as selected, redrawing the list,
 * handing the texture to the editor state and recording the tint for its type before the blurred
 * background is rebuilt.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/** Picks a blur type in the image sub-tab's blur list (kind 3) and recomputes the blurred background. */
public final class BlurItemHandler implements ValueCallback2 {
    public final HomeActivity activity;
    public final BlurPanelView view;
    public final ItemAdapter adapter;
    public final int kind;

    public BlurItemHandler(HomeActivity activity, BlurPanelView view, ItemAdapter adapter, int kind) {
        this.activity = activity;
        this.view = view;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onValue(Object item) {
        for (Object o : adapter.getItems()) {
            if (o instanceof PhotoItem) {
                ((PhotoItem) o).selected = o == item;
            }
        }
        adapter.notifyDataSetChanged();
        activity.editorState.selectTexture((TextureItem) item);
        activity.editorSettings.progress = 3;
        // The tint and progress are set before loadBlurredBackground so the rebuild reads the new
        // values; the item's type indexes TINTS directly.
        activity.editorSettings.blurTint = TextureItem.TINTS[((TextureItem) item).type];
        activity.loadBlurredBackground();
    }
}
