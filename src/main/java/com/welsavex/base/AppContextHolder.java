/*
 * Holds the application-level Context taken from an Application when constructed, plus six
 * AtomicReference slots that start out holding null. The static get() reaches the context through
 * AppContextProvider instead of through an instance, so callers need no holder object, and
 * getContext() simply delegates to it.
 */
package com.welsavex.base;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppContextHolder {
    public final Context appContext;
    public final AtomicReference cacheRefB;
    public final AtomicReference cacheRefC;
    public final AtomicReference cacheRefD;
    public final AtomicReference cacheRefE;
    public final AtomicReference cacheRefF;
    public final AtomicReference cacheRefG;


    /** The application context (the app registered with AppContextProvider). */
    public static Context get() {
        return AppContextProvider.getApplication().getApplicationContext();
    }

    public static Context getContext() {
        return get();
    }

    public AppContextHolder(Application application) {
        this.cacheRefB = new AtomicReference();
        this.cacheRefC = new AtomicReference();
        this.cacheRefD = new AtomicReference();
        this.cacheRefE = new AtomicReference();
        this.cacheRefF = new AtomicReference();
        this.cacheRefG = new AtomicReference();
        // Keeps getApplicationContext() rather than the passed Application object itself.
        this.appContext = application.getApplicationContext();
    }
}
