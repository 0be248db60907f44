/*
 * When config is enabled, zzt either dispatches a load task once the state holds a result or,
 * while there is no result and flag G5 is on, combines the state's pending and secondary futures
 * and attaches a callback that runs on the callback executor. Every read of those futures locks
 * the LoadState that owns them.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.Executor;

public final class DeferredLoader implements AdLoadListener {
    public final LoadState state;
    public final LoadConfig config;
    public final Executor executor;
    public final Executor callbackExecutor;

    public DeferredLoader(LoadState state, LoadConfig config, Executor executor, TaskExecutor taskExecutor) {
        this.state = state;
        this.config = config;
        this.executor = executor;
        this.callbackExecutor = taskExecutor;
    }

    @Override
    public final void zzt() {
        if (this.config.enabled) {
            LoadState loadState = this.state;
            LoadResult result = loadState.getResult();
            // With no result, and with flag G5 off or no pending future, the call does nothing,
            // because the task branch below needs a result.
            if (result == null) {
                AsyncValue pending;
                synchronized (loadState) {
                    pending = loadState.pendingFuture;
                }
                if (pending != null && ((Boolean) zzbd.zzc().a(ConfigKeys.G5)).booleanValue()) {
                    AsyncValue future;
                    // Both futures are read again under the lock, because another thread may have
                    // cleared them since the first check.
                    synchronized (loadState) {
                        future = loadState.pendingFuture;
                    }
                    ErrorHandler errorHandler;
                    synchronized (loadState) {
                        errorHandler = loadState.secondaryFuture;
                    }
                    // If either future is gone by now, nothing is scheduled.
                    if (future == null || errorHandler == null) {
                        return;
                    }
                    BaseFuture combined = new CombinedFuture(ImmutableItemList.copyOf(new AsyncValue[]{future, errorHandler}), false);
                    combined.addListener(new FutureCallbackTask(combined, 0, new CallbackAdapter(0, this)), this.callbackExecutor);
                    return;
                }
            }
            if (result != null) {
                LoadTask task = loadState.getPrimaryTask();
                LoadTask fallback = loadState.getFallbackTask();
                // The primary task wins. The fallback runs only when there is no primary task, and
                // nothing runs when both are null.
                if (task == null) {
                    task = fallback;
                }
                if (task != null) {
                    this.executor.execute(new TaskRunnable(task, 4));
                }
            }
        }
    }
}
