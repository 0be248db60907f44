package com.welsavex.base;

/** A download event posted through a ListenerHub (kind 4: a download finished; name = the screen to refresh). */
public final class DownloadEvent implements Runnable {
    public final ListenerHub hub;
    public final int kind;
    public final String name;

    public DownloadEvent(ListenerHub hub, int kind, String name) {
        this.hub = hub;
        this.kind = kind;
        this.name = name;
    }

    /**
     * Runs each listener from hub.snapshot(); kind and name are not passed on to the listeners.
     */
    @Override
    public void run() {
        for (Runnable listener : hub.snapshot()) {
            listener.run();
        }
    }
}
