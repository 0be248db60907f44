/*
 * Downloads files over HTTP with a bounded number running at once. `enqueue` stores a download
 * under `lock`, announces it as added and then queued, and calls `startPending`. `startPending`
 * claims free slots, records each claimed download in `currentDownloads` and `downloadRegistry`,
 * and hands it to the executor. Each worker streams the body into a ".part" file and renames it
 * onto the target when done. The worker's `run` then frees its slot and calls `startPending`
 * again, so the next queued download starts. Each event is posted to the main looper for a
 * snapshot of the listeners.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.tonyodev.fetch2.exception.FetchException;

/**
 * The app's download manager (in the role of Fetch2's Fetch): keeps the downloads by id, runs at
 * most {@code concurrentLimit} of them at a time over HTTP into their files, and tells the
 * registered DownloadListeners (on the main thread) about each step. Commands from screens are
 * posted to {@code handler} as DownloadTasks.
 */
public class DownloadManager {
    /** Ids and downloads of the downloads that are running or about to run. */
    public static final class Registry {
        /**
         * Always taken while `DownloadManager.lock` is already held, keeping the lock order fixed.
         */
        public final Object lock = new Object();
        public final Map<Integer, Object> downloads = new LinkedHashMap<>();
    }

    /**
     * Guards `closed`, `activeCount`, `downloads`, `currentDownloads` and `listeners`.
     */
    public final Object lock = new Object();
    /** Runs posted commands (a TaskQueue). */
    public Object handler = new TaskQueue(0);
    /**
     * Once set by `close`, `enqueue` throws, `startPending` starts nothing, and running workers
     * abandon their files.
     */
    public boolean closed;
    public final Registry downloadRegistry = new Registry();
    /** Running downloads by id. */
    public final HashMap<Integer, Object> currentDownloads = new HashMap<>();
    /**
     * Raised in `startPending` and lowered in `run`'s finally, so it counts claimed slots.
     */
    public int activeCount;
    public int concurrentLimit;
    public DownloadLogger logger = new DownloadLogger();
    public ExecutorService executor;
    public String namespace;

    /** All known downloads by id, in the order they were added. */
    public final LinkedHashMap<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    public final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadManager(String namespace, int concurrentLimit) {
        this.namespace = namespace;
        // A limit of 0 or below becomes 1; the pool also gets one thread per slot.
        this.concurrentLimit = Math.max(1, concurrentLimit);
        this.executor = Executors.newFixedThreadPool(this.concurrentLimit);
    }

    /** Whether another download may start now. */
    public boolean hasFreeSlot() {
        synchronized (lock) {
            return !closed && activeCount < concurrentLimit;
        }
    }

    public void addListener(DownloadListener listener) {
        synchronized (lock) {
            // Registering the same listener twice still delivers each event once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(DownloadListener listener) {
        synchronized (lock) {
            // Events already posted keep their snapshot, so a just-removed listener may still get
            // a few.
            listeners.remove(listener);
        }
    }

    /** A snapshot of all known downloads. */
    public List<DownloadItem> getDownloads() {
        synchronized (lock) {
            // A copy, so callers iterate without the lock, though the DownloadInfo objects
            // themselves are shared.
            return new ArrayList<>(downloads.values());
        }
    }

    /** The download with an id, or null. */
    public DownloadInfo getDownload(int id) {
        synchronized (lock) {
            return downloads.get(id);
        }
    }

    /** Adds a download of url into file under a group and starts it; returns the stored download. */
    public DownloadInfo enqueue(String url, String file, int group) {
        DownloadInfo info = new DownloadInfo(url, file);
        info.group = group;
        return enqueue(info);
    }

    /** Adds a download (replacing a finished or failed one with the same id) and starts it. */
    public DownloadInfo enqueue(DownloadInfo info) {
        synchronized (lock) {
            if (closed) {
                throw new FetchException("DownloadManager is already shutdown.", 0);
            }
            DownloadInfo known = downloads.get(info.id);
            // An entry with the same id that is queued or downloading is returned unchanged and
            // the new one is dropped; any other status is overwritten.
            if (known != null && (known.status == DownloadStatus.QUEUED || known.status == DownloadStatus.DOWNLOADING)) {
                return known;
            }
            info.namespace = namespace;
            info.status = DownloadStatus.ADDED;
            downloads.put(info.id, info);
        }
        // Notified outside the lock, always in the order added, then queued.
        notifyListeners(info, 0, null);
        info.status = DownloadStatus.QUEUED;
        notifyListeners(info, 1, null);
        startPending();
        return info;
    }

    /** Cancels a queued or running download. */
    public void cancel(int id) {
        DownloadInfo info;
        synchronized (lock) {
            info = downloads.get(id);
            // Unknown ids and completed downloads are ignored; a failed one is still marked
            // cancelled and announced.
            if (info == null || info.status == DownloadStatus.COMPLETED) {
                return;
            }
            // A queued entry is then skipped by `startPending`; a running worker sees this status
            // at its next chunk and deletes its part file.
            info.status = DownloadStatus.CANCELLED;
        }
        notifyListeners(info, 5, null);
    }

    /** Stops taking commands and ends the worker threads. */
    public void close() {
        synchronized (lock) {
            closed = true;
            listeners.clear();
        }
        executor.shutdownNow();
    }

    /** Starts queued downloads while slots are free. */
    public void startPending() {
        synchronized (lock) {
            for (DownloadInfo info : downloads.values()) {
                // Example: with a limit of 2 and three queued, the first two are claimed and the
                // scan stops; the third starts when a `run` finishes.
                if (closed || activeCount >= concurrentLimit) {
                    return;
                }
                // Status stays QUEUED until the worker sets DOWNLOADING, so the map check keeps a
                // second scan from starting it again.
                if (info.status != DownloadStatus.QUEUED || currentDownloads.containsKey(info.id)) {
                    continue;
                }
                activeCount++;
                currentDownloads.put(info.id, info);
                synchronized (downloadRegistry.lock) {
                    downloadRegistry.downloads.put(info.id, info);
                }
                executor.execute(() -> run(info));
            }
        }
    }

    private void run(DownloadInfo info) {
        try {
            download(info);
        } finally {
            synchronized (lock) {
                activeCount--;
                currentDownloads.remove(info.id);
                synchronized (downloadRegistry.lock) {
                    downloadRegistry.downloads.remove(info.id);
                }
            }
            // Called after the lock is released; `startPending` takes it again and fills the slot
            // just freed.
            startPending();
        }
    }

    private void download(DownloadInfo info) {
        HttpURLConnection connection = null;
        File target = new File(info.filePath);
        try {
            info.status = DownloadStatus.DOWNLOADING;
            connection = (HttpURLConnection) new URL(ServerConfig.resolve(info.url)).openConnection();
            if (info.timeout > 0) {
                connection.setConnectTimeout(info.timeout);
            }
            for (Object entry : info.headers.map.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            int code = connection.getResponseCode();
            // Any non-2xx reply fails, and its code becomes `info.error`, e.g. a 404 gives error
            // 404.
            if (code < 200 || code > 299) {
                throw new FetchException("request_not_successful", code);
            }
            // This is -1 when the server sends no length, so `getProgress` reports -1 until the
            // end.
            info.totalBytes = connection.getContentLengthLong();
            info.downloadedBytes = 0;
            notifyListeners(info, 2, null);
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // The target path only ever receives a complete file, since the partial data goes to a
            // sibling ".part" file.
            File part = new File(target.getPath() + ".part");
            long started = System.currentTimeMillis();
            long lastNotified = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked between chunks. A cancelled or shut-down download returns with no
                    // completed or error event; the streams are still closed and the connection is
                    // still dropped.
                    if (info.status == DownloadStatus.CANCELLED || closed) {
                        part.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.downloadedBytes += read;
                    long now = System.currentTimeMillis();
                    // At most one progress event every 300 ms; the first chunk always qualifies
                    // because `lastNotified` starts at 0.
                    if (now - lastNotified >= 300) {
                        lastNotified = now;
                        notifyListeners(info, 3, started);
                    }
                }
            }
            // An unknown length becomes the byte count actually read.
            if (info.totalBytes < 0) {
                info.totalBytes = info.downloadedBytes;
            }
            // The old file is removed first because `renameTo` can fail when the target exists.
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move the download to " + target);
            }
            info.status = DownloadStatus.COMPLETED;
            notifyListeners(info, 4, null);
        } catch (Exception e) {
            info.status = DownloadStatus.FAILED;
            // Failures other than FetchException, such as a failed rename, are stored with error
            // -1.
            info.error = e instanceof FetchException ? ((FetchException) e).code : -1;
            notifyListeners(info, 6, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Tells every listener about a step: 0 added, 1 queued, 2 started, 3 progress (extra = start
     * time), 4 completed, 5 cancelled, 6 error (extra = the Throwable), 7 waiting for a network.
     */
    public void notifyListeners(DownloadInfo info, int event, Object extra) {
        // Listeners added after this point miss this event.
        List<DownloadListener> targets;
        synchronized (lock) {
            targets = new ArrayList<>(listeners);
        }
        if (targets.isEmpty()) {
            return;
        }
        // The posted code reads `info` when it runs on the main thread, so it sees the fields as
        // they are then, not as they were at posting.
        mainHandler.post(() -> {
            for (DownloadListener listener : targets) {
                switch (event) {
                    case 0:
                        listener.onAdded(info);
                        break;
                    case 1:
                        listener.onQueued(info, false);
                        break;
                    case 2:
                        // The transfer is reported as one block with an empty block list.
                        listener.onStarted(info, Collections.emptyList(), 1);
                        break;
                    case 3: {
                        // Elapsed time is at least 1 ms, so there is no division by zero. Example:
                        // 500,000 bytes after 2,000 ms gives 250,000 B/s; with a total of
                        // 1,000,000, the eta is 500,000 × 1000 / 250,000 = 2,000 ms.
                        long elapsed = Math.max(1, System.currentTimeMillis() - (Long) extra);
                        long bytesPerSecond = info.downloadedBytes * 1000 / elapsed;
                        long eta = bytesPerSecond > 0 && info.totalBytes > 0
                                ? (info.totalBytes - info.downloadedBytes) * 1000 / bytesPerSecond : -1;
                        listener.onProgress(info, eta, bytesPerSecond);
                        break;
                    }
                    case 4:
                        listener.onCompleted(info);
                        break;
                    case 5:
                        listener.onCancelled(info);
                        break;
                    case 6:
                        // No EnqueueStatus is given, only the Throwable passed as `extra`.
                        listener.onError(info, null, (Throwable) extra);
                        break;
                    // Handles 7 and any other unlisted number.
                    default:
                        listener.onWaitingNetwork(info);
                        break;
                }
            }
        });
    }
}
