/*
 * Wraps an optional Runnable with the download it belongs to and a list of notifiers; run only
 * delegates to that work and does not notify listeners itself.
 */
package com.welsavex.base;

import java.util.ArrayList;

/** One download being run; listeners hear its progress. */
public class DownloadRunnable implements Runnable {
    public final Object download;
    public final ArrayList<ListenerNotifier> listeners = new ArrayList<>();
    public final Runnable work;

    public DownloadRunnable(Object download, Runnable work) {
        this.download = download;
        this.work = work;
    }

    public void addListener(ListenerNotifier notifier) {
        listeners.add(notifier);
    }

    @Override
    public void run() {
        // A null work makes run do nothing.
        if (work != null) {
            work.run();
        }
    }
}
