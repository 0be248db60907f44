/*
 * Wraps the platform MeasurementManager in suspend-style methods that take a Continuation. Each
 * method builds a cancellable continuation around the intercepted caller. Manager-backed calls
 * pass the platform an inline executor and a receiver that resumes that continuation, then return
 * the continuation's current result, which may be the suspended marker. The delete and web
 * registration methods call MeasurementCompat hooks instead of the manager.
 */
package com.welsavex.base;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;

public final class MeasurementApi {
    public final MeasurementManager manager;

    /**
     * Looked up once at construction and shared by every manager-backed call.
     */
    public MeasurementApi(Context context) {
        this.manager = context.getSystemService(MeasurementManager.class);
    }

    public Object deleteRegistrations(DeletionSpec deletionSpec, Continuation<? super Unit> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        // Set up once per call, before the platform request is issued.
        cont.initCancellability();
        MeasurementCompat.onDeleteRegistrations();
        // The call above never returns normally.
        throw null;
    }

    public Object getMeasurementApiStatus(Continuation<? super Integer> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        cont.initCancellability();
        this.manager.getMeasurementApiStatus(new InlineExecutor(1), new ContinuationOutcomeReceiver(cont));
        // Returns the status integer if it has already been delivered, or the suspended marker
        // while still waiting.
        return cont.getResult();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        cont.initCancellability();
        this.manager.registerSource(uri, inputEvent, new InlineExecutor(1), new ContinuationOutcomeReceiver(cont));
        Object result = cont.getResult();
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // While waiting, the suspended marker is passed up so the caller suspends. Once the call
        // has completed, the receiver's value is dropped and Unit is returned.
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        cont.initCancellability();
        this.manager.registerTrigger(uri, new InlineExecutor(1), new ContinuationOutcomeReceiver(cont));
        Object result = cont.getResult();
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Object registerWebSource(WebSourceSpec webSourceSpec, Continuation<? super Unit> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        cont.initCancellability();
        MeasurementCompat.onRegisterWebSource();
        // The call above never returns normally.
        throw null;
    }

    public Object registerWebTrigger(WebTriggerSpec webTriggerSpec, Continuation<? super Unit> continuation) {
        ResumableContinuation cont = new ResumableContinuation(AppUtils.intercept(continuation));
        cont.initCancellability();
        MeasurementCompat.onRegisterWebTrigger();
        // The call above never returns normally.
        throw null;
    }
}
