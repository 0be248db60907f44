/*
 * Protocol-buffer-style message with a submessage and two byte-string fields. Its default instance
 * is registered with GeneratedMessage when the class loads. parseFrom builds instances from a
 * CodedInput, using that instance as the prototype. dynamicMethod returns instances, builders,
 * schema info or a lazily created parser, chosen by the ordinal of the requested operation.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

public final class ProtoMessageWithSubmessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final ProtoMessageWithSubmessage DEFAULT_INSTANCE = new ProtoMessageWithSubmessage();
    private int bitField;
    private Submessage submessage;
    private ByteString primaryBytes = ByteString.EMPTY;
    private ByteString secondaryBytes = ByteString.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessageWithSubmessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessageWithSubmessage parseFrom(CodedInput codedInputStream, ExtensionRegistry extensionRegistryLite) throws zzgzw {
        // Decoding failures surface as zzgzw.
        return (ProtoMessageWithSubmessage) GeneratedMessage.parsePartialFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessage obj) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (ordinal == 2) {
            Object[] objArr = {"", "", "", ""};
            ProtoMessageWithSubmessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance,
                    "",
                    objArr);
        }
        if (ordinal == 3) {
            return new ProtoMessageWithSubmessage();
        }
        if (ordinal == 4) {
            return new InstanceBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal != 6) {
            // Any ordinal without a branch above, such as 1, ends in a NullPointerException.
            throw null;
        }
        MessageParser messageParser = PARSER;
        // Double-checked locking on the volatile PARSER creates one DefaultMessageParser on the
        // first request and returns the same one to later callers.
        if (messageParser == null) {
            synchronized (ProtoMessageWithSubmessage.class) {
                try {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DefaultMessageParser();
                        PARSER = messageParser;
                    }
                } finally {
                }
            }
        }
        return messageParser;
    }

    public final Submessage getSubmessage() {
        Submessage submessage = this.submessage;
        // An unset submessage reads as Submessage's default instance rather than null.
        return submessage == null ? Submessage.getDefaultInstance() : submessage;
    }

    public final ByteString getSecondaryBytes() {
        return secondaryBytes;
    }

    /**
     * Both byte fields start as ByteString.EMPTY rather than null.
     */
    public final ByteString getPrimaryBytes() {
        return primaryBytes;
    }

}
