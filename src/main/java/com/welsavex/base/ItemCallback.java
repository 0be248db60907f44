package com.welsavex.base;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import com.welsavex.blank.activity.BatchImageEditorActivity;
import com.welsavex.blank.activity.HomeActivity;

/**
 * Kind 3: taps on a batch page. The tapped (shown) page opens alone in the editor ("single_image",
 * the editor's "saved single image" mode with its Save button); the saved edit comes back as the
 * page's rendered image, which the batch export then copies instead of rendering the page again,
 * and the next tap resumes that edit.
 */
public final class ItemCallback {
    public final int kind;
    public final BatchImageEditorActivity activity;
    /** Registered when built, so it must be built in the activity's onCreate. */
    public final ActivityResultLauncher<Intent> editLauncher;

    public ItemCallback(int kind, BatchImageEditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
        // registerForActivityResult must run before the activity is started; a later call throws.
        editLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEdited);
    }

    /** Opens the page in the editor, resuming its saved edit if it has one. */
    public void onItemClick(ImageItem item) {
        // Taps on any other item type do nothing.
        if (!(item instanceof EditItem)) {
            return;
        }
        EditItem page = (EditItem) item;
        // An earlier saved edit is resumed; otherwise the editor starts from the page's source
        // image.
        SingleImageData data = page.savedEdit != null ? page.savedEdit : new SingleImageData(page.uri);
        editLauncher.launch(new Intent(activity, HomeActivity.class).putExtra("single_image", data));
    }

    /** The editor's Save: the shown page takes the rendered image. Leaving the editor unsaved changes nothing. */
    private void onEdited(ActivityResult result) {
        Intent data = result.getData();
        // The page is the one shown when the result arrives, not one remembered from the tap.
        int index = activity.editorView.getPager().getCurrentItem();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null
                || index >= activity.editorState.images.size()) {
            return;
        }
        // The shown page must be an EditItem, or the cast throws.
        EditItem page = (EditItem) activity.editorState.images.get(index);
        page.savedImage = new SavedImage(data.getData());
        page.savedEdit = IntentCompat.getParcelableExtra(data, "single_image", SingleImageData.class);
        page.modified = true;
        // Only this page rebinds, so it shows the rendered image.
        activity.pagerAdapter.notifyItemChanged(index);
    }
}
