/*
 * Supplies the listener held by a shared holder, reading it again on each get call. Kind 0 pairs
 * it with the default executor, and any other kind returns the listener itself.
 */
package com.welsavex.base;

public final class ValueSupplier2 implements Provider4 {
    public final int kind;
    public final ListenerHolder holder;

    public ValueSupplier2(ListenerHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Reading the holder on every call means a listener set later is picked up by the
                // next get.
                TargetListener listener = (TargetListener) this.holder.listener;
                if (listener != null) {
                    ListenerPair pair = new ListenerPair(listener, ListenerExecutors.defaultExecutor);
                    return pair;
                }
                // Without a listener, a no-op one is paired instead.
                ListenerPair fallback = new ListenerPair(new NoOpListener(), ListenerExecutors.defaultExecutor);
                return fallback;
            }
            default:
                // There is no fallback here, so this returns null when the holder has no listener.
                return (TargetListener) this.holder.listener;
        }
    }
}
