/*
 * Callback run for a FragmentHost that performs one of two setup steps chosen by kind. Kind 0
 * installs the activity delegate as the layout inflater's Factory2 when no factory is set yet,
 * consumes the saved "androidx:appcompat" state and then prepares the delegate. Every other kind
 * attaches the fragment manager and restores saved fragment state when the registry holds some.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

public final class LifecycleCallback implements HostCallback
{
    public final FragmentHost host;
    public final int kind;
    
    public LifecycleCallback(final FragmentHost host, final int kind) {
        this.kind = kind;
        this.host = host;
    }
    
    @Override
    public final void execute() {
        switch (this.kind) {
            default: {
                final FragmentHost host = this.host;
                final HostRef holder = host.holder;
                final HostImpl hostImpl = (HostImpl)holder.host;
                hostImpl.manager.attach(hostImpl, hostImpl, null);
                final Bundle consumeState = ((StateRegistry)host.controller.registry).consumeState("android:support:fragments");
                // With no saved bundle, the manager is attached and nothing is restored.
                if (consumeState != null) {
                    final Parcelable parcelable = consumeState.getParcelable("android:support:fragments");
                    ((HostImpl)holder.host).manager.restore(parcelable);
                }
                break;
            }
            case 0: {
                final ActivityDelegate delegate = this.host.getDelegate();
                final DelegateImpl delegateImpl = (DelegateImpl)delegate;
                final LayoutInflater from = LayoutInflater.from(delegateImpl.context);
                final LayoutInflater.Factory factory = from.getFactory();
                // The factory is set only when none exists yet, because LayoutInflater refuses a
                // second one; an existing factory stays in place.
                if (factory == null) {
                    from.setFactory2((LayoutInflater.Factory2)delegateImpl);
                }
                else {
                    from.getFactory2();
                }
                ((StateRegistry)this.host.controller.registry).consumeState("androidx:appcompat");
                delegate.prepare();
                break;
            }
        }
    }
}
