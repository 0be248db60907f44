/*
 * At class load, builds the key manager, the remotely visible key type and the primitive factory
 * for KMS AEAD keys. All Tink config is registered between the manager and the key type.
 */
package com.welsavex.base;

public abstract class KmsAeadKeyRegistration {
    public static final KeyManager KEY_MANAGER;
    public static final KeyType KMS_AEAD_KEY_TYPE;
    public static final PrimitiveFactory PRIMITIVE_FACTORY;

    static {
        KEY_MANAGER = new KeyManager(KmsAeadKeyFormat.class, KmsAeadKey.class, new KeyFactoryImpl(22, (byte) 0));
        final Visibility remote = Visibility.REMOTE;
        // Runs after KEY_MANAGER is assigned and before the key type is created.
        TinkConfig.registerAll();
        KMS_AEAD_KEY_TYPE = new KeyType("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsAeadKey.class, remote);
        PRIMITIVE_FACTORY = new PrimitiveFactory(5);
    }
}
