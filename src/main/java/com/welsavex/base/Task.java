package com.welsavex.base;

/** A unit of work; when started through MiscUtils.runSafely it gets a FutureBuilder to report its result. */
public interface Task {
    void run();

    /** Runs the work and completes the future with null; returns a tag for debugging. */
    default Object run(FutureBuilder completer) throws Exception {
        run();
        // Completes with null only after run() returns. If run() throws, the future is not
        // completed and the exception propagates.
        completer.set(null);
        return getClass().getSimpleName();
    }
}
