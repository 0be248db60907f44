package com.welsavex.base;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/** End of adding photos to the batch (kind 0): inserts the new pages (BackgroundJob 2's EditItems) after the shown one and shows the bottom bar. */
public final class SaveCallback implements SingleObserver<Object> {
    public final ImageSaveDelegate delegate;
    public final int kind;

    public SaveCallback(ImageSaveDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a DownloadWrapper; anything else fails the cast.
        List pages = ((DownloadWrapper) result).getItems();
        ImageSaveDelegate.insertImagesAfterCurrent(delegate, pages);
        // Bars are shown only after the pages are inserted; on error they stay as they were.
        delegate.pagerHolder.bottomBarLayout.setVisibility(View.VISIBLE);
        delegate.pagerHolder.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.report(e);
        // String.valueOf shows "null" when the error has no message.
        Toast.makeText(delegate.activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
