package com.welsavex.base;

import android.net.Uri;

import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.whiteborder.R;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public final class ImageSaveDelegate extends NetworkUtils {

    public final EditorState editorState;

    public final PagerHolder pagerHolder;

    public final BatchImageEditorActivity activity;
    public final ResultLauncher imagePickerLauncher;

    public ImageSaveDelegate(BatchImageEditorActivity activity, EditorState editorState, PagerHolder pagerHolder) {
        this.activity = activity;
        this.editorState = editorState;
        this.pagerHolder = pagerHolder;
        this.activity.getOnBackPressedDispatcher().addCallback(new BackPressCallback(0, this));
        PickImagesContract contract = new PickImagesContract(1);
        this.imagePickerLauncher = (ResultLauncher) activity.registerForActivityResult(new ImagePickedCallback(1, this), contract);
    }

    public static final void insertImagesAfterCurrent(ImageSaveDelegate delegate, List list) {
        int currentItem;
        EditorState editorState = delegate.editorState;
        PagerHolder pagerHolder = delegate.pagerHolder;
        int currentItem2 = pagerHolder.getPager().getCurrentItem();
        if (currentItem2 != 0 || !editorState.images.isEmpty()) {
            currentItem = currentItem2 + 1;
        } else {
            currentItem = 0;
        }
        List list2 = editorState.images;
        list2.addAll(currentItem, list);
        PagerAdapter adapter = pagerHolder.getPager().getAdapter();
        if (adapter != null) {
            adapter.observable.notifyItemRangeInserted(currentItem, list.size());
        }
        pagerHolder.getPager().setCurrentItem(currentItem);
    }

    public final void saveToGallery(Uri uri) {
        String path = uri.getPath();
        if (path != null && path.length() > 0) {
            File file = new File(path);
            String sanitizeName = FileUtils.sanitizeName(PathUtils.getFileName(path));
            String string = PreferenceStore.getPreferences("").getString("photo_folder");
            if (string == null || string.length() == 0 || string.length() > 255 || !Pattern.compile("").matcher(string).matches() || string.endsWith(".") || string.endsWith("..")) {
                string = "WhiteBorder";
            }
            FileUtils.insertImage(this.activity, file, FileUtils.sanitizeFolder(string), sanitizeName);
            return;
        }
        throw new RuntimeException("saveFileToGallery: path is null");
    }

    public final void saveImages(List images) {
        if (images.isEmpty()) {
            return;
        }
        SaveTask task = new SaveTask(this, 2, images);
        Single observeOn = new ObservableCreate(2, task).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
        ScopeHolder scopeHolder = DimenUtils.bind(SettingsStore.untilEvent(this.activity, LifecycleEvent.ON_DESTROY));
        SaveCallback callback = new SaveCallback(this, 0);
        new SubscribeTask(observeOn, (Observer) scopeHolder.scope, 0).subscribe(callback);
    }

    public final void handleBackPress() {
        List images = this.editorState.images;
        int size = images.size();
        int i = 0;
        loop0:
        while (true) {
            if (i < size) {
                if (((EditorImage) images.get(i)).modified) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
                    builder.setMessage(R.string.confirm_exit_edit);
                    builder.setNegativeButton(android.R.string.cancel);
                    builder.setPositiveButton(android.R.string.ok, new ConfirmExitListener(1, this));
                    builder.show();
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
