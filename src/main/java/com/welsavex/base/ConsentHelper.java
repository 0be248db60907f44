package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the UMP SDK's component holder (no Google consent service is reached): one per
 * process, with the consent information, the form manager and the executor consent work runs on.
 */
public final class ConsentHelper {

    /**
     * Guarded by the synchronized get.
     */
    private static ConsentHelper instance;

    public final Context context;
    /** Runs consent requests; the stand-in answers at once, so it runs them in place. */
    public final Object executor;
    public final LazyProvider<ConsentInfo> consentInfoProvider;
    public final LazyProvider<FormManager> formManagerProvider;

    private ConsentHelper(Context context) {
        // The application context keeps the singleton from holding an activity. The given context
        // is the fallback when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Tasks run on the calling thread. The field is typed Object, so users cast it to
        // Executor.
        this.executor = (Executor) Runnable::run;
        // Assigned before consentInfoProvider, whose factory reads it.
        this.formManagerProvider = new LazyProvider<>(FormManager::new);
        // Both are built on first get. The ConsentInfo gets the shared FormManager.
        this.consentInfoProvider = new LazyProvider<>(() -> new ConsentInfo(this, formManagerProvider.get()));
    }

    /**
     * The first caller's context wins; contexts passed later are ignored.
     */
    public static synchronized ConsentHelper get(Context context) {
        if (instance == null) {
            instance = new ConsentHelper(context);
        }
        return instance;
    }
}
