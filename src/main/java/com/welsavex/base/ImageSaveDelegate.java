/*
 * Handles image insertion, saving and back navigation for the batch image editor. The constructor
 * hooks a back-press callback and an image-picker launcher into the activity. Picked images go
 * into editorState.images after the current pager page, saveImages writes images on an IO thread,
 * and handleBackPress asks for confirmation while any image is modified. editorState.images and
 * the pager adapter must stay in step, since the adapter is told only about the inserted range.
 */
package com.welsavex.base;

import androidx.activity.result.ActivityResultLauncher;

import android.net.Uri;

import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.whiteborder.R;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public final class ImageSaveDelegate extends NetworkUtils {

    public final BatchEditorState editorState;

    public final EditorView pagerHolder;

    public final BatchImageEditorActivity activity;
    public final ActivityResultLauncher imagePickerLauncher;

    public ImageSaveDelegate(BatchImageEditorActivity activity, BatchEditorState editorState, EditorView pagerHolder) {
        this.activity = activity;
        this.editorState = editorState;
        this.pagerHolder = pagerHolder;
        this.activity.getOnBackPressedDispatcher().addCallback(new BackPressCallback(0, this));
        PickImagesContract contract = new PickImagesContract(1);
        // registerForActivityResult must run before the activity reaches STARTED, so this delegate
        // has to be built early, for example during onCreate.
        this.imagePickerLauncher = activity.registerForActivityResult(contract, new ImagePickedCallback(1, this));
    }

    public static final void insertImagesAfterCurrent(ImageSaveDelegate delegate, List list) {
        int currentItem;
        BatchEditorState editorState = delegate.editorState;
        EditorView pagerHolder = delegate.pagerHolder;
        int currentItem2 = pagerHolder.getPager().getCurrentItem();
        // On page 2 with five images, three picked images go to indices 3 to 5 and the pager moves
        // to index 3. With an empty list on page 0 the index is 0, because addAll at index 1 would
        // throw IndexOutOfBoundsException.
        if (currentItem2 != 0 || !editorState.images.isEmpty()) {
            currentItem = currentItem2 + 1;
        } else {
            currentItem = 0;
        }
        List list2 = editorState.images;
        list2.addAll(currentItem, list);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = pagerHolder.getPager().getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeInserted(currentItem, list.size());
        }
        pagerHolder.getPager().setCurrentItem(currentItem);
    }

    public final void saveToGallery(Uri uri) {
        String path = uri.getPath();
        if (path != null && path.length() > 0) {
            File file = new File(path);
            String sanitizeName = FileUtils.sanitizeName(file.getName());
            String string = PreferenceStore.getPreferences("").getString("photo_folder");
            // The folder name from preferences is used only if it has 1 to 255 letters, digits,
            // underscores or hyphens. Anything else, including null, falls back to WhiteBorder.
            if (string == null || string.length() == 0 || string.length() > 255 || !Pattern.compile("^[a-zA-Z\\d_-]+$").matcher(string).matches() || string.endsWith(".") || string.endsWith("..")) {
                string = "WhiteBorder";
            }
            FileUtils.insertImage(this.activity, file, FileUtils.sanitizeFolder(string), sanitizeName);
            return;
        }
        // A Uri whose path is null or empty cannot be saved, so it throws.
        throw new RuntimeException("saveFileToGallery: path is null");
    }

    public final void saveImages(List images) {
        if (images.isEmpty()) {
            return;
        }
        BackgroundJob task = new BackgroundJob(this, 2, images);
        // The job runs on an IO thread and delivers its result on the main thread. AutoDispose
        // drops the subscription when the activity reaches ON_DESTROY.
        io.reactivex.rxjava3.core.Single<Object> observeOn = io.reactivex.rxjava3.core.Single.fromCallable(task).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        AndroidLifecycleScopeProvider scopeHolder = AndroidLifecycleScopeProvider.from(this.activity, androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
        SaveCallback callback = new SaveCallback(this, 0);
        observeOn.to(autodispose2.AutoDispose.autoDisposable(scopeHolder)).subscribe(callback);
    }

    public final void handleBackPress() {
        List images = this.editorState.images;
        int size = images.size();
        int i = 0;
        loop0:
        while (true) {
            if (i < size) {
                // The first modified image opens a cancel/OK confirmation and ends the scan. The
                // activity finishes at once only when no image is modified.
                if (((ImageItem) images.get(i)).modified) {
                    DialogBuilder builder = new DialogBuilder(this.activity);
                    builder.params.message = this.activity.getText(R.string.confirm_exit_edit);
                    builder.setNegativeButton(android.R.string.cancel);
                    builder.setPositiveButton(android.R.string.ok, new ConfirmExitListener(1, this));
                    builder.create().show();
                    break loop0;
                }
                i++;
            } else {
                this.activity.finish();
                return;
            }
        }
    }
}
