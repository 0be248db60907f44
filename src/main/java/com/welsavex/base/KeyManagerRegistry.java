/*
 * Process-wide registry that publishes its key managers and key types as a snapshot held in an
 * atomic reference. Each registration copies the current snapshot into a new pool, adds the entry
 * there, and then swaps in a new snapshot built from that pool. A reader of the reference
 * therefore sees either the whole old state or the whole new state.
 */
package com.welsavex.base;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyManagerRegistry {
    public static final KeyManagerRegistry INSTANCE = new KeyManagerRegistry();
    public final AtomicReference registry;

    public KeyManagerRegistry() {
        this.registry = new AtomicReference(new KeyRegistrySnapshot(new Pool(10)));
    }

    /**
     * Synchronized so that two writers can't copy the same snapshot and lose one of the updates.
     * If addKeyManager throws, set is never reached and the previous snapshot stays in place.
     */
    public final synchronized void registerKeyManager(final KeyManager keyManager) throws GeneralSecurityException {
        final AtomicReference registry = this.registry;
        final KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) registry.get();
        final Pool pool = new Pool(snapshot);
        pool.addKeyManager(keyManager);
        final KeyRegistrySnapshot keyRegistrySnapshot = new KeyRegistrySnapshot(pool);
        registry.set(keyRegistrySnapshot);
    }

    public final synchronized void registerKeyType(final KeyTypeEntry entry) throws GeneralSecurityException {
        final AtomicReference registry = this.registry;
        final KeyRegistrySnapshot snapshot = (KeyRegistrySnapshot) registry.get();
        final Pool pool = new Pool(snapshot);
        pool.addKeyType(entry);
        final KeyRegistrySnapshot keyRegistrySnapshot = new KeyRegistrySnapshot(pool);
        registry.set(keyRegistrySnapshot);
    }
}
