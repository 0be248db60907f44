/*
 * Turns a lifecycle owner into an AutoDispose scope: requestScope returns a Completable that
 * completes when the owner's lifecycle emits untilEvent or ON_DESTROY. It subscribes on the main
 * thread because Lifecycle observers are added there. A scope requested after the owner is
 * destroyed completes at once.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.ScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

/**
 * Stand-in for AutoDispose's AndroidLifecycleScopeProvider (its artifact is not served): the
 * scope ends when the owner's lifecycle reaches the given event (or is already destroyed).
 */
public final class AndroidLifecycleScopeProvider implements ScopeProvider {
    public final LifecycleOwner owner;
    public final Lifecycle.Event untilEvent;

    public AndroidLifecycleScopeProvider(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        this.owner = owner;
        this.untilEvent = untilEvent;
    }

    public static AndroidLifecycleScopeProvider from(LifecycleOwner owner, Lifecycle.Event untilEvent) {
        return new AndroidLifecycleScopeProvider(owner, untilEvent);
    }

    @Override
    public CompletableSource requestScope() {
        return Completable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // A destroyed lifecycle sends no more events, so waiting would never end.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // ON_DESTROY always ends the scope, so an untilEvent that never arrives cannot
                    // keep it open.
                    if (event == untilEvent || event == Lifecycle.Event.ON_DESTROY) {
                        // The observer is removed before completing so it is not called again for
                        // later events.
                        source.getLifecycle().removeObserver(this);
                        emitter.onComplete();
                    }
                }
            };
            lifecycle.addObserver(observer);
            // Disposal can come from any thread, so removing the observer is posted to the main
            // thread.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
