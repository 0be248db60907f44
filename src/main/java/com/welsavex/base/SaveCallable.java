package com.welsavex.base;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The batch editor's parcel cache (files/parcel/1): kind 1 writes the payload snapshot
 * (BackgroundJob kind 1); ParcelCacheCallable kind 0 reads it back as a {@link CachedResult}.
 */
public final class SaveCallable implements Callable<Object> {
    public final int kind;
    public final Object payload;

    public SaveCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object call() throws IOException {
        // Each call writes through a new BackgroundJob of kind 1; an IOException reaches the
        // caller.
        return new BackgroundJob(1, payload).call();
    }
}
