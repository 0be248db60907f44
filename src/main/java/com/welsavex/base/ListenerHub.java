package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Runs download events on the main thread and keeps the refresh listeners they notify. */
public final class ListenerHub {
    public final Dispatcher dispatcher = new Dispatcher();
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized List<Runnable> snapshot() {
        // Returns a copy, so the listeners can be run outside the lock while others are being
        // added.
        return new ArrayList<>(listeners);
    }

    /** Posts events to the main thread. */
    public static final class Dispatcher {
        /**
         * Bound to the main looper, so events posted from any thread run on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void dispatch(Runnable event) {
            handler.post(event);
        }
    }
}
