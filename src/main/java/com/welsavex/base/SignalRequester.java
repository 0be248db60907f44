/*
 * Starts signal requests for ad slots and routes each result to listeners. requestSignal may start
 * a tracker, then builds a future: from a SignalTask when a bidder token is given, or from a
 * SignalCallable run on the dispatcher. A SignalCallback is then registered to run on executor
 * once that future completes. requestSignals repeats this for each slot id, with no listeners.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.client.zzx;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SignalRequester {
    public final Context context;
    public final Executor executor;
    public final ManagedScheduledExecutor dispatcher;
    public final zzu clientInfo;
    public final SignalCache signalCache;
    public final SignalConfig signalConfig;

    public SignalRequester(
            Context context,
            TaskExecutor executor,
            ManagedScheduledExecutor dispatcher,
            zzu clientInfo,
            SignalCache signalCache,
            SignalConfig signalConfig) {
        this.context = context;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.clientInfo = clientInfo;
        this.signalCache = signalCache;
        this.signalConfig = signalConfig;
    }

    public final void requestSignal(final String slotId,
                                    zzv bidderToken,
                                    SignalResultListener caller,
                                    SignalErrorListener callee) {

        AdRequestTracker adTracker = null;
        // Tracking needs both the config switch and the feature flag; otherwise adTracker stays
        // null and is passed to the callback as null.
        if(SignalConfig.isEnabled()) {
            boolean shouldLog = (boolean) FeatureFlags.trackingFlag.get();
            if(shouldLog) {
                AdRequestTracker tracker =
                        TrackerFactory.create(context, 14);
                tracker.start();
                adTracker = tracker;
            }
        }

        final ManagedScheduledExecutor scheduler = dispatcher;
        ResultFuture signalFuture;
        if(bidderToken != null) {
            zzx rawSignal = bidderToken.zzb();
            SignalTask fetcher =
                    new SignalTask(rawSignal, clientInfo, scheduler, signalCache, 14, false);
            try {
                signalFuture = fetcher.submit(1, slotId, 0L);
            } catch (RejectedExecutionException | NullPointerException e) {
                signalFuture = FutureUtils.immediateFailure(zzt.PERMANENT_FAILURE);
            }
        }else{
            SignalCallable sc = new SignalCallable(12, SignalRequester.this, slotId, false);
            // The cast requires dispatcher to be a TaskExecutor at runtime; otherwise this throws
            // ClassCastException.
            signalFuture = ((TaskExecutor) scheduler).submit(sc);
        }

        SignalCallback callback = new SignalCallback(this, adTracker, caller, callee, 15, false);
        // The callback is registered to run on executor once signalFuture completes, whether it
        // succeeded or failed.
        signalFuture.addListener(new SignalListener2(signalFuture, 0, callback), executor);
    }

    public final void requestSignals(List<String> slotIds, zzv bidderToken) {
        // Each slot gets its own independent request sharing the same token; an empty list starts
        // none.
        for (String slotId : slotIds) {
            requestSignal(slotId, bidderToken, null, null);
        }
    }
}
