package com.welsavex.base;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welsavex.blank.activity.HomeActivity;
import com.yalantis.ucrop.UCrop;

/**
 * Results of the editor's launchers. 0: a photo was picked, which replaces the edited photo;
 * 1: a second image for the background was picked; 2: the crop screen returned the cropped photo.
 * The pending flags make the next onResume copy and load the new image.
 */
@SuppressWarnings("rawtypes")
public final class LauncherCallback implements ActivityResultCallback {
    public final HomeActivity activity;
    public final int kind;

    public LauncherCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0: {
                // A null Uri means nothing was picked, and the editor is left as it was.
                Uri uri = (Uri) result;
                if (uri == null) {
                    return;
                }
                // Selections are reset before the new source is set, so none of the old photo's
                // choices carry over to it.
                activity.resetAllSelections();
                activity.setSourceImage(uri);
                return;
            }
            case 1: {
                Uri uri = (Uri) result;
                if (uri == null) {
                    return;
                }
                EditorState state = activity.editorState;
                // Slot 1 of the texture groups holds the picked background image, replacing any
                // earlier one.
                state.textureGroups.put(1, new SlotItem(uri));
                // The blur decodes the new image again.
                state.clearPreview();
                state.isEnabled = true;
                // When group 1 is already selected, its blur is loaded at once from the new Uri;
                // otherwise group 1 is selected through selectBlurCategory.
                if (state.selectedTextureGroup == 1) {
                    activity.editorSettings.outputUri = uri;
                    activity.loadBlurredBackground();
                } else {
                    activity.selectBlurCategory(1);
                }
                return;
            }
            default: {
                // Any other kind gets the crop screen's ActivityResult. A cancelled crop, or one
                // with no data, leaves the photo unchanged.
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
                    return;
                }
                Uri output = UCrop.getOutput(activityResult.getData());
                if (output != null) {
                    activity.setSourceImage(output);
                }
            }
        }
    }
}
