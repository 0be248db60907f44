package com.welsavex.base;

import android.widget.Toast;

import com.welsavex.whiteborder.R;

/**
 * Receives the end of the batch export started by an ImageSaveDelegate (kind 0): on success it
 * tells the user the photos are in the gallery; on failure it logs and shows the error.
 */
public final class DelegateCallback implements ResultObserver {
    public final int kind;
    public final ImageSaveDelegate delegate;

    public DelegateCallback(int kind, ImageSaveDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Nothing from the subscription is kept.
     */
    @Override
    public void onNext(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        // Short toast on success; failures use the long one.
        Toast.makeText(delegate.activity, R.string.vv_saved_to_gallery, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable error) {
        // The error is logged before it is shown.
        ErrorLogger.logError(error);
        // Some throwables carry no message; toString then gives at least the class name.
        String message = error.getMessage();
        Toast.makeText(delegate.activity, message == null ? error.toString() : message, Toast.LENGTH_LONG).show();
    }
}
