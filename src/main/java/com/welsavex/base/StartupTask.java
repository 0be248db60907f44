package com.welsavex.base;

/** Work run once in the background after the application is registered. */
public final class StartupTask implements Runnable {
    /**
     * Not read by run.
     */
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Warm the main pieces that later screens read from disk.
        android.app.Application app = AppContextProvider.application;
        // Before the application is registered there is nothing to warm, and the task does
        // nothing.
        if (app != null) {
            app.getFilesDir();
            app.getCacheDir();
        }
    }
}
