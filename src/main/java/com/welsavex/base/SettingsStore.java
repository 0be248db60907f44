package com.welsavex.base;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.ScopeProvider;
import autodispose2.lifecycle.LifecycleEndedException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * AutoDispose scope provider bound to a lifecycle owner: its scope ends when the owner reaches the
 * given lifecycle event (like AndroidLifecycleScopeProvider.from(owner, event)).
 */
public final class SettingsStore implements ScopeProvider {
    public final Lifecycle lifecycle;
    public final LifecycleEvent untilEvent;

    public SettingsStore(Lifecycle lifecycle, LifecycleEvent untilEvent) {
        this.lifecycle = lifecycle;
        this.untilEvent = untilEvent;
    }

    /** A provider whose scope ends at the owner's event. */
    public static SettingsStore from(LifecycleOwner owner, LifecycleEvent event) {
        return new SettingsStore(owner.getLifecycle(), event);
    }

    /** Same as {@link #from(LifecycleOwner, LifecycleEvent)}. */
    public static SettingsStore lifecycle(LifecycleOwner owner, LifecycleEvent event) {
        return from(owner, event);
    }

    /** Same as {@link #from(LifecycleOwner, LifecycleEvent)}. */
    public static SettingsStore untilEvent(LifecycleOwner owner, LifecycleEvent event) {
        return from(owner, event);
    }

    /** Same as {@link #from(LifecycleOwner, LifecycleEvent)}. */
    public static SettingsStore scopeUntil(LifecycleOwner owner, LifecycleEvent event) {
        return from(owner, event);
    }

    @Override
    public CompletableSource requestScope() {
        // A lifecycle that has already ended makes the scope an error at once, rather than a scope
        // that never completes.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Completable.error(new LifecycleEndedException("Lifecycle has ended!"));
        }
        // The target event is worked out once per requestScope.
        final Lifecycle.Event target = untilEvent.toEvent();
        return Completable.create(emitter -> {
            // Events replayed while the observer is added only bring it up to the current state.
            final boolean[] attached = new boolean[1];
            LifecycleEventObserver observer = (source, event) -> {
                // ON_DESTROY also ends the scope, so it completes even when the target event never
                // comes. If both arrive, the emitter ignores the second completion.
                if (attached[0] && (event == target || event == Lifecycle.Event.ON_DESTROY)) {
                    emitter.onComplete();
                }
            };
            // addObserver replays events synchronously up to the current state. With target
            // ON_START on a started owner, the replayed ON_START would otherwise end the scope
            // right away.
            lifecycle.addObserver(observer);
            // Set only after addObserver returns, so only events that happen later count.
            attached[0] = true;
            emitter.setCancellable(() -> {
                // Lifecycle observers may only be removed on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    lifecycle.removeObserver(observer);
                } else {
                    // Off the main thread, removal is posted to it. An event arriving before then
                    // is ignored by the finished emitter.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer));
                }
            });
        });
    }
}
