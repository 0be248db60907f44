package com.welsavex.base;

/** Told that something it waits for is ready. */
public interface ReadyNotifier {
    /**
     * Takes no arguments; the implementer must know what became ready.
     */
    void notifyReady();
}
