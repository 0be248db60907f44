package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

public final class Payload extends GeneratedMessage {
    private static final Payload DEFAULT_INSTANCE;
    private static volatile Parser parser;
    private String text = "";

    public static void setText(Payload payload, String value) {
        // getClass() throws NullPointerException on a null value, so null text is rejected before
        // assignment.
        value.getClass();
        payload.text = value;
    }

    public static PayloadBuilder newBuilder() {
        // The result is cast to PayloadBuilder; any other builder type would throw
        // ClassCastException.
        return (PayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Payload parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws zzgzw {
        // Parsing is driven by the default instance, and the result is cast back to Payload.
        return (Payload) GeneratedMessage.parseMessage(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    /**
     * Ordinal 0 answers byte 1, 2 the message info, 3 a new instance, 4 a builder on the default,
     * 5 the default, and 6 the shared parser.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessage defaultInstance) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new Payload();
            case 4:
                return new PayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so at most one DefaultParser is ever stored.
                Parser result = parser;
                if (result == null) {
                    synchronized (Payload.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultParser();
                            parser = result;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }

    /** Field 1 (wire tag 10) is the UTF-8 text; other fields are kept as unknown fields. */
    @Override
    protected boolean mergeField(int tag, CodedInput input) throws zzgzw {
        // Tag 10 is (1 << 3) | 2, that is field number 1 with the length-delimited wire type.
        if (tag == 10) {
            this.text = input.readString();
            return true;
        }
        // Returning false tells the caller that this method did not consume the field.
        return false;
    }

    public final String getText() {
        return this.text;
    }

    static {
        // Runs when the class loads. All of the static methods above rely on DEFAULT_INSTANCE
        // being set here.
        Payload defaultInstance = new Payload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(Payload.class, defaultInstance);
    }
}
