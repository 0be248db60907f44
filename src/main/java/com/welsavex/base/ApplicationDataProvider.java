/*
 * Assembles a SignalCallback from the application context, the values of two injected providers
 * and the default task runner, and builds a new one on each get call.
 */
package com.welsavex.base;

import android.app.Application;

public final class ApplicationDataProvider implements Provider2 {
    public final AppContextProvider appContextProvider;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;

    public ApplicationDataProvider(AppContextProvider appContext, CachedProvider first, CachedProvider second) {
        this.appContextProvider = appContext;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override // com.welsavex.base.Provider2
    public final SignalCallback get() {
        Application application = (Application) this.appContextProvider.context;
        // Each call asks both providers again and casts their values, so a provider yielding
        // another type throws ClassCastException here.
        SignalSource source = (SignalSource) this.firstProvider.get();
        SignalHandler handler = (SignalHandler) this.secondProvider.get();
        TaskRunner runner = TaskRunners.DEFAULT;
        NullChecks.checkNotNull(runner);
        return new SignalCallback(application, source, handler, runner, 7);
    }
}
