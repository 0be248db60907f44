/*
 * A Runnable that, when run, removes the stored activity lifecycle callbacks from the application,
 * so they get no further activity events.
 */
package com.welsavex.base;

import android.app.Application;

/** Kind 2: unregisters the relaunch watcher from the application. */
public final class CallbackRunnable implements Runnable {
    public final Application application;
    public final int kind;
    public final Application.ActivityLifecycleCallbacks callbacks;

    /**
     * Pass the same instance that was registered, because removal looks up that object.
     */
    public CallbackRunnable(Application application, int kind, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
