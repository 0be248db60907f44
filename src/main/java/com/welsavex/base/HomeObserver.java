/*
 * Each observer finishes one Single for the editor, and its kind decides what onSuccess and
 * onError do to the shared EditorState and EditorSettings. Kind 0 works with the blurLoading and
 * blurRequested flags: onSubscribe raises blurLoading, and once the result arrives a blur
 * requested in the meantime is started again. A failed blur clears both flags instead.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;
import android.widget.Toast;

import com.welsavex.blank.activity.HomeActivity;

import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Ends of the editor's background work, on the main thread. 0 shows the blurred background,
 * 1 finishes loading the photo, 2 adds the downloaded fonts to the font list, 3 takes the copied
 * photo/second image and then loads what is pending.
 */
public final class HomeObserver implements SingleObserver<Object> {
    public final HomeActivity activity;
    public final int kind;

    public HomeObserver(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only kind 0 records that work has started; the Disposable is not kept, so no kind can be
        // cancelled through this observer.
        if (kind == 0) {
            activity.editorState.blurLoading = true;
        }
    }

    @Override
    public void onSuccess(Object value) {
        EditorState state = activity.editorState;
        EditorSettings settings = activity.editorSettings;
        switch (kind) {
            case 0: {
                state.blurLoading = false;
                Bitmap bitmap = (Bitmap) value;
                // A blur that finishes after the background mode changed is dropped.
                // The drawable's bitmap is recycled by the canvas when the next background replaces it.
                if (settings.progress == 3 && settings.frameInfo == null) {
                    activity.canvasView.setImageLayoutDrawable(new BitmapDrawable(activity.getResources(), bitmap));
                } else {
                    // The pixels of a blur that will not be shown are freed at once.
                    bitmap.recycle();
                }
                // A blur asked for while this one ran starts now, so the current settings are
                // used; the flag is cleared first so that request runs only once.
                if (state.blurRequested) {
                    state.blurRequested = false;
                    activity.loadBlurredBackground();
                }
                return;
            }
            case 1:
                activity.setEditMode(false);
                // The item adapter may still be null; in that case only edit mode is left.
                if (activity.itemAdapter != null) {
                    activity.itemAdapter.notifyDataSetChanged();
                }
                return;
            case 2: {
                List fonts = (List) value;
                state.fontsLoaded = true;
                // The downloaded fonts are added after the existing entries, then the panel moves
                // to tab 2.
                state.colorList.addAll(fonts);
                activity.scrollToTab(2);
                return;
            }
            default: {
                // first is the copied photo for slot 0 and second the copied second image for slot
                // 1; a null half leaves that slot's current item in place.
                Pair<Uri, Uri> copied = (Pair<Uri, Uri>) value;
                if (copied.first != null) {
                    settings.inputUri = copied.first;
                    state.textureGroups.put(0, new SlotItem(copied.first));
                }
                if (copied.second != null) {
                    SlotItem old = (SlotItem) state.textureGroups.get(1);
                    // outputUri follows the copy only if it still pointed at slot 1's old image,
                    // so a different output already chosen is kept.
                    if (old != null && old.uri != null && old.uri.equals(settings.outputUri)) {
                        settings.outputUri = copied.second;
                    }
                    state.textureGroups.put(1, new SlotItem(copied.second));
                }
                // onError's default branch calls this too, so a pending restore runs whether or
                // not the copy worked.
                activity.restoreImageIfPending();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every failure is logged with its kind before the per-kind handling below.
        AppLog.error("HomeObserver(" + kind + "): " + e);
        switch (kind) {
            case 0:
                activity.editorState.blurLoading = false;
                // Both flags are cleared, so a blur requested while the failed one ran is dropped,
                // not retried.
                activity.editorState.blurRequested = false;
                return;
            case 1:
                Toast.makeText(activity, activity.getString(com.welsavex.whiteborder.R.string.image_load_failed), Toast.LENGTH_SHORT).show();
                return;
            // A failed font download is only logged; fontsLoaded and the font list stay as they
            // were.
            case 2:
                return;
            default:
                activity.restoreImageIfPending();
        }
    }
}
