/*
 * Holds a single int version in a message type that registers its shared default instance when the
 * class loads. parseFrom decodes bytes through the generic parsePartialFrom path. dynamicMethod
 * answers the generic runtime's requests by ordinal and builds the parser once, on first demand.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

public final class AesGcmKeyProto extends GeneratedMessage {
    private static final AesGcmKeyProto defaultInstance = new AesGcmKeyProto();
    /**
     * Volatile so that a parser published inside the synchronized block in dynamicMethod is seen
     * fully built by threads that read it without the lock.
     */
    private static volatile Parser parser;
    private int version_;

    static {
        GeneratedMessage.registerDefaultInstance(AesGcmKeyProto.class, defaultInstance);
    }

    public static AesGcmKeyProto getDefaultInstance() {
        return defaultInstance;
    }

    public static AesGcmKeyProto parseFrom(ByteSequence data, ExtensionRegistry extensions)
            throws zzgzw {
        return (AesGcmKeyProto) GeneratedMessage.parsePartialFrom(
                defaultInstance, data, extensions);
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method, GeneratedMessage arg) {
        // Ordinal 6 breaks out to the lazy parser code below, and any ordinal without a case
        // throws.
        switch (method.ordinal()) {
            case 0 -> { return (byte) 1; }
            case 2 -> { Object[] objects = {""};
                AesGcmKeyProto instance = defaultInstance;
                return new MessageInfo(instance, "", objects);
            }
            case 3 -> { return new AesGcmKeyProto();
            }
            case 4 -> {
                return new DefaultInstanceWrapper(AesGcmKeyProto.getDefaultInstance());
            }
            case 5 -> { return defaultInstance; }
            case 6 -> {
                // Handled below: the parser is created lazily.
            }
            default -> { throw null; }
        }
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the class lock stops two threads from each creating a parser.
        Parser result = parser;
        if (result == null) {
            synchronized (AesGcmKeyProto.class) {
                result = parser;
                if (result == null) {
                    result = new ReflectiveParser();
                    parser = result;
                }
            }
        }
        return result;
    }

    public final int getVersion() {
        return version_;
    }
}
