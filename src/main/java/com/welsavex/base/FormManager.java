package com.welsavex.base;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for UMP's consent form store: the loaded form, a form still pending, and its executor. */
public final class FormManager {

    public final AtomicReference<LoadedConsentForm> loadedForm = new AtomicReference<>();
    public final AtomicReference<LoadedConsentForm> pendingForm = new AtomicReference<>();
    public final Executor executor = Runnable::run;
}
