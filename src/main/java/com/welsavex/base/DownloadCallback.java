package com.welsavex.base;

import java.util.List;
import java.util.function.Consumer;

/**
 * Callback that receives a list from the download manager ({@link #deliver(List)}); subclasses
 * override deliver, or a Consumer target receives the list. The four-value form only names who
 * asked (the log store reading dropped-event counts passes its database, map, result and kind).
 */
public class DownloadCallback {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * No target, so the base deliver ignores every list.
     */
    public DownloadCallback() {
        this(null, null, null, 0);
    }

    public DownloadCallback(Object target) {
        this(target, null, null, 0);
    }

    public DownloadCallback(Object target, Object payload, Object extra, int kind) {
        // Kept as given; nothing here reads payload or extra.
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    /** Hands a result list over; by default to a Consumer target. */
    @SuppressWarnings("unchecked")
    public void deliver(List list) {
        // Any other target gets nothing unless a subclass overrides deliver.
        if (target instanceof Consumer) {
            ((Consumer<List>) target).accept(list);
        }
    }
}
