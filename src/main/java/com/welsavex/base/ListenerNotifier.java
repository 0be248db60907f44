package com.welsavex.base;

import java.util.ArrayList;

/** Forwards download progress to its listeners, tagged with the download wrapper and client config. */
public final class ListenerNotifier {
    public final Object wrapper;
    public final FetchConfig config;
    public final ArrayList<FetchListener> listeners = new ArrayList<>();

    public ListenerNotifier(Object wrapper, FetchConfig config) {
        this.wrapper = wrapper;
        this.config = config;
    }

    /** Reports a slice's progress. */
    public void notifyProgress(Object download, SliceProgress progress, Object extra) {
        // Iterates over a copy, so a listener may add or remove listeners during its call.
        for (FetchListener listener : new ArrayList<>(listeners)) {
            // The second argument is always -1; only progress.downloaded changes between calls.
            listener.onProgress(download, -1L, progress.downloaded);
        }
    }
}
