package com.welsavex.base;

import android.widget.Toast;

import com.welsavex.blank.activity.SettingsActivity;
import com.welsavex.whiteborder.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

/**
 * Kind 3: shows the measured image-cache size (e.g. "12MB") on the settings screen's cache row and
 * lets a tap on the row clear the cache (CornerLabelFormatter kind 16, off the main thread).
 */
public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final int kind;
    public final SettingsActivity activity;

    public ErrorConsumer(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        CategoryItemLayout cacheItem = activity.binding.cacheItem;
        // The value is the size text, such as "12MB".
        cacheItem.setValue((String) value);
        // A fresh click holder for each size delivered, and the listener is replaced each time.
        LongHolder lastClick = new LongHolder();
        cacheItem.setOnClickListener(v -> {
            // The tap is ignored unless ClickDebounce accepts it against the last click.
            if (!ClickDebounce.accept(lastClick)) {
                return;
            }
            CornerLabelFormatter clearCache = new CornerLabelFormatter(16, activity);
            // Clearing runs on the IO scheduler, and the result comes back on the main thread for
            // the view and Toast.
            Completable.fromAction(clearCache::run)
                    .subscribeOn(Schedulers.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // Shows 0B after clearing instead of measuring again.
                        cacheItem.setValue("0B");
                        Toast.makeText(activity, R.string.vv_cache_cleared, Toast.LENGTH_SHORT).show();
                    }, ErrorLogger::logThrowable);
        });
    }
}
