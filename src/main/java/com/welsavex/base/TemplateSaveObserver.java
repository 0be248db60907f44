package com.welsavex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * End of the editor's Save for a saved single image (sourceType 2, HomeActivity.saveTemplate): hands the
 * rendered image and the edit back to the caller (a batch page, see ItemCallback) and closes the editor
 * when forced.
 */
public final class TemplateSaveObserver implements SingleObserver<Object> {
    public final HomeActivity activity;
    public final boolean forceSave;

    public TemplateSaveObserver(HomeActivity activity, boolean forceSave) {
        this.activity = activity;
        this.forceSave = forceSave;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
        Intent data = new Intent();
        // The value must be the saved image's Uri; any other type throws ClassCastException.
        data.setData((Uri) value);
        // With the edit itself, so the caller can open it again where it was left (HomeActivity resumes
        // a "single_image" that carries both settings and state).
        data.putExtra("single_image", new SingleImageData((Uri) value, activity.editorSettings, activity.editorState));
        // The result is set even without forceSave, so the caller gets it whenever the editor
        // closes.
        activity.setResult(Activity.RESULT_OK, data);
        Toast.makeText(activity, R.string.template_saved, Toast.LENGTH_SHORT).show();
        // setResult comes before finish, so the result is delivered to the caller.
        if (forceSave) {
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure no result is set and the editor stays open.
        AppLog.error("saveTemplate: " + e);
        Toast.makeText(activity, R.string.template_save_failed, Toast.LENGTH_SHORT).show();
    }
}
