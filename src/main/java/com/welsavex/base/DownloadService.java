/*
 * Eagerly creates one process-wide instance whose engine gets a dispatcher backed by a
 * single-thread executor.
 */
package com.welsavex.base;

import java.util.concurrent.Executors;

/** Holds the download engine. */
public final class DownloadService {
    public static final DownloadService INSTANCE = new DownloadService();

    public final Object engine = new DownloadEngine(new TaskDispatcher(Executors.newSingleThreadExecutor(), (FailureListener) null));

    /**
     * Private so INSTANCE stays the only one.
     */
    private DownloadService() {
    }
}
