package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * One pending load of the emoji font: how to fetch it, and the callback told of the result. The
 * callback is cleared by cleanUp, after which results are dropped.
 */
public class FontRequestState {
    /** Receives the loaded emoji metadata or the failure. */
    public interface LoaderCallback {
        void onLoaded(EmojiMetadataHolder holder);

        void onFailed(Throwable error);
    }

    public final Object lock = new Object();
    public final Context context;
    public final TypeSwitchHelper fetcher;
    private final Callable<FontInfo> fontFetch;
    public LoaderCallback callback;

    public FontRequestState(Context context, TypeSwitchHelper fetcher, Callable<FontInfo> fontFetch, LoaderCallback callback) {
        this.context = context.getApplicationContext();
        this.fetcher = fetcher;
        this.fontFetch = fontFetch;
        this.callback = callback;
    }

    /** Fetches the font; a failure is rethrown unchanged or wrapped. */
    public FontInfo fetchFont() throws Exception {
        return fontFetch.call();
    }

    /** Drops the callback so no later result is delivered. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
