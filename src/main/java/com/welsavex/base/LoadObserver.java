package com.welsavex.base;

import com.welsavex.blank.activity.BatchImageEditorActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 1: puts the batch snapshot read back from the parcel cache into the batch editor: its
 * pages (with their edit jobs and outputs) replace those of the same id, and its output name is
 * kept when the editor has none.
 */
public final class LoadObserver implements Consumer<Object> {
    public final ImageSaveDelegate presenter;
    public final int kind;

    public LoadObserver(ImageSaveDelegate presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object cached) {
        // A value that is not a CachedResult is ignored.
        if (!(cached instanceof CachedResult)) {
            return;
        }
        CachedResult snapshot = (CachedResult) cached;
        BatchImageEditorActivity activity = presenter.activity;
        BatchEditorState state = activity.editorState;
        // An empty key is the cache's "no name".
        if (state.outputName == null && !snapshot.key.isEmpty()) {
            // A name the editor already has is never replaced.
            state.outputName = snapshot.key;
        }
        for (Object item : snapshot.items) {
            // Each saved item must be an EditItem, or the cast throws.
            EditItem saved = (EditItem) item;
            for (int i = 0; i < state.images.size(); i++) {
                Object page = state.images.get(i);
                // Only ImageItem pages are matched by id, and the first match stops the search. A
                // saved item with no matching page is dropped.
                if (page instanceof ImageItem && ((ImageItem) page).id == saved.id) {
                    state.images.set(i, saved);
                    // Only the replaced page is rebound.
                    activity.pagerAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
