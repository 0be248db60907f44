/*
 * Static Tink setup built once at class load: a primitive factory from EaxKey to AeadCipher, a key
 * manager for the AES-EAX key type URL with symmetric material, and a parser set.
 */
package com.welsavex.base;

public abstract class TinkConfigs {
    public static final PrimitiveFactory REGISTRY_CONFIG;
    public static final KeyManagerImpl AES_EAX_KEY_MANAGER;
    public static final KeyParserSet AEAD_FACTORY;

    static {
        Class outputPrimitive = EaxKey.class;
        Class inputPrimitive = AeadCipher.class;
        REGISTRY_CONFIG = new PrimitiveFactory(outputPrimitive, inputPrimitive, new IndexedFunction(21));
        KeyMaterialKind materialType = KeyMaterialKind.SYMMETRIC;
        EaxKeyProto.parser();
        AES_EAX_KEY_MANAGER = new KeyManagerImpl("type.googleapis.com/google.crypto.tink.AesEaxKey", AeadCipher.class, materialType);
        AEAD_FACTORY = new KeyParserSet(1);
    }
}
