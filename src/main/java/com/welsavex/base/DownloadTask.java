package com.welsavex.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * A command for the download manager, posted to its handler: kind 0 registers the target
 * DownloadListener, 2 removes it, 3 hands the list of downloads to the target DownloadCallback,
 * 4 starts queued downloads. The same class carries the state of the queue processor (the
 * {@code isActive}/{@code scheduleNext} pass TaskRunnable2 runs).
 */
public class DownloadTask implements Runnable {
    /** The database the queue processor reads pending downloads from ({@code manager} is a DownloadListProvider). */
    public static final class DatabaseHolder {
        public Object manager;
    }

    /** Where the queue processor checks the network. */
    public static final class NetworkInfoProvider {
        public final Context context;

        public NetworkInfoProvider(Context context) {
            this.context = context;
        }
    }

    /** The listener the queue processor reports waiting downloads to ({@code callback} is a DownloadCallbackHolder). */
    public static final class Callbacks {
        public Object callback;
    }

    public final int kind;
    public final DownloadManager downloadManager;
    public final Object target;

    // Queue processor state.
    public final Object lock = new Object();
    public final DatabaseHolder databaseHolder = new DatabaseHolder();
    public boolean prioritySort;
    public DownloadLogger logger = new DownloadLogger();
    public NetworkInfoProvider networkInfoProvider;
    public NetworkPolicy globalNetworkType = NetworkPolicy.GLOBAL_OFF;
    public final Callbacks callbacks = new Callbacks();
    /** Wait before the next pass; grows while the queue has nothing to start. */
    public long delayMillis = 500L;
    /**
     * Volatile, so a stop() from another thread is seen by the next isActive check.
     */
    private volatile boolean active = true;
    private Handler scheduler;

    public DownloadTask(DownloadManager manager, int kind, Object target) {
        this.downloadManager = manager;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        DownloadManager manager = downloadManager;
        switch (kind) {
            case 0:
                manager.addListener((DownloadListener) target);
                break;
            case 2:
                manager.removeListener((DownloadListener) target);
                break;
            case 3: {
                List<DownloadItem> list = manager.getDownloads();
                // The list is read on this thread, and the callback then gets it on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> ((DownloadCallback) target).deliver(list));
                break;
            }
            // Every other kind, including 1 and 4, starts the queued downloads.
            default:
                manager.startPending();
                break;
        }
    }

    /** Whether the queue processor still runs. */
    public boolean isActive() {
        // Also false once the manager is closed, so passes stop even without stop().
        return active && !downloadManager.closed;
    }

    /** Stops the queue processor. */
    public void stop() {
        // Cleared before removing callbacks, so a pass already running cannot post another one
        // through scheduleNext.
        active = false;
        if (scheduler != null) {
            // A null token removes every pending pass this handler posted.
            scheduler.removeCallbacksAndMessages(null);
        }
    }

    /** Runs the next pass of the queue processor after {@link #delayMillis}. */
    public void scheduleNext() {
        if (!isActive()) {
            return;
        }
        // Created on first use, so every pass runs on the main thread.
        if (scheduler == null) {
            scheduler = new Handler(Looper.getMainLooper());
        }
        scheduler.postDelayed(downloadManager::startPending, delayMillis);
    }
}
