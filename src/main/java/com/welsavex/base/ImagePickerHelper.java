package com.welsavex.base;

import android.net.Uri;
import android.widget.Toast;

import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.whiteborder.R;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** Turns picked photos into batch pages off the main thread and inserts them into the batch editor. */
public final class ImagePickerHelper {
    private ImagePickerHelper() {
    }

    /**
     * Builds a page per URI (BackgroundJob kind 2), then inserts the pages at {@code index} (clamped
     * to the page count), shows the first new one and hands them to {@code onAdded}. Photos that
     * could not be read are counted and reported in a toast.
     */
    @SuppressWarnings("unchecked")
    public static void addImages(BatchImageEditorActivity activity, List<Uri> uris, int index, ValueMapper onAdded) {
        // With nothing to add, no job starts and onAdded is not called.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        new TaskSource(2, new BackgroundJob(2, uris))
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The result may arrive after the screen has closed; it is dropped then
                    // instead of touching dead views.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    DownloadWrapper wrapper = (DownloadWrapper) result;
                    List pages = wrapper.getItems();
                    BatchEditorState state = activity.editorState;
                    // Clamps index into 0..page count. Example: index 9 with 3 pages inserts at 3.
                    int at = Math.max(0, Math.min(index, state.images.size()));
                    state.images.addAll(at, pages);
                    // Notified after the list changes and with the same range, so the adapter
                    // matches the data.
                    activity.pagerAdapter.notifyItemRangeInserted(at, pages.size());
                    if (!pages.isEmpty()) {
                        // false jumps straight to the page, without a scroll animation.
                        activity.editorView.getPager().setCurrentItem(at, false);
                    }
                    activity.updateIndicator(activity.editorView.getPager().getCurrentItem());
                    activity.showBottomBar(!state.images.isEmpty());
                    if (wrapper.getFailures() > 0) {
                        // Failures are reported even when other photos were added.
                        Toast.makeText(activity, activity.getString(R.string.images_failed, wrapper.getFailures()), Toast.LENGTH_SHORT).show();
                    }
                    if (onAdded != null) {
                        onAdded.map(pages);
                    }
                }, ErrorLogger::logThrowable);
    }
}
