package com.welsavex.base;

/** Work posted to the download engine; kind 0 registers the callback as a download listener (once). */
public final class EngineTask implements Runnable {
    public final DownloadEngine engine;
    public final int kind;
    public final Object callback;

    public EngineTask(DownloadEngine engine, int kind, Object callback) {
        this.engine = engine;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Other kinds and a null callback do nothing.
        if (kind == 0 && callback != null) {
            // Check and add under the engine lock, so concurrent registrations never add a
            // callback twice.
            synchronized (engine.lock) {
                if (!engine.listeners.contains(callback)) {
                    engine.listeners.add(callback);
                }
            }
        }
    }
}
