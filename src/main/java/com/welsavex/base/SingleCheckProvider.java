/*
 * Caches the first result of a wrapped InstanceProvider using double-checked locking. Later calls
 * return the cached value without taking the lock.
 */
package com.welsavex.base;

public final class SingleCheckProvider implements InstanceSource {
    /**
     * Sentinel meaning not yet computed, which lets null be cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider delegateProvider;
    public volatile Object instance;

    public static InstanceSource of(InstanceProvider provider) {
        // Already a caching wrapper, so it is returned as is instead of being wrapped twice.
        if ((Object) provider instanceof SingleCheckProvider) {
            return provider;
        }
        SingleCheckProvider singleCheckProvider = new SingleCheckProvider();
        singleCheckProvider.instance = UNINITIALIZED;
        singleCheckProvider.delegateProvider = provider;
        return singleCheckProvider;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.delegateProvider.get();
                    Object obj3 = this.instance;
                    // A reentrant get on the same thread can store a value during the delegate
                    // call; a different value means a dependency cycle.
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // Dropping the delegate once the value is stored lets it be garbage-collected.
                    this.delegateProvider = null;
                }
            }
        }
        return obj;
    }
}
