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
        if (!(cached instanceof SaveSnapshot)) {
            return;
        }
        SaveSnapshot snapshot = (SaveSnapshot) cached;
        BatchImageEditorActivity activity = presenter.activity;
        BatchEditorState state = activity.editorState;
        if (state.outputName == null) {
            state.outputName = snapshot.outputName;
        }
        for (EditItem saved : snapshot.images) {
            for (int i = 0; i < state.images.size(); i++) {
                Object page = state.images.get(i);
                if (page instanceof ImageItem && ((ImageItem) page).id == saved.id) {
                    state.images.set(i, saved);
                    activity.pagerAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
