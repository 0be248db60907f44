/*
 * Groups several providers and a component source as plain fields. Closing it closes only the
 * connection obtained from connectionProvider and leaves every other field untouched.
 */
package com.welsavex.base;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public InstanceProvider channel;
    public ExecutorHolder executor;
    public InstanceProvider resourceProvider;
    public ComponentSource source;
    public InstanceProvider connectionProvider;
    public InstanceProvider retrier;

    @Override
    public final void close() {
        ((StoreConnection) ((StoreHandle) this.connectionProvider.get())).close();
    }
}
