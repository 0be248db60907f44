/*
 * Generated message type with two long fields and a list field, whose behaviour comes from
 * dispatchOp switching on the ordinal of the requested operation. A single default instance is
 * created and registered when the class loads, and one parser is created lazily and then shared.
 */
package com.welsavex.base;

public final class SessionEvent extends GeneratedMessage {
    private static final SessionEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private long lastSeenMillis_;
    private long timestamp_;
    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtoList fields_ = ObjectArrayList.EMPTY_LIST;

    static {
        SessionEvent sessionEvent = new SessionEvent();
        DEFAULT_INSTANCE = sessionEvent;
        GeneratedMessage.registerDefaultInstance(SessionEvent.class, sessionEvent);
    }

    @Override
    public final Object dispatchOp(MethodToInvoke methodToInvoke, GeneratedMessage generatedMessage) {
        int ordinal = methodToInvoke.ordinal();
        // Ordinal 0 always reports the byte 1.
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 2) {
            // Returns message info built from the default instance and a three-element object
            // array.
            Object[] objects = {"", "", ""};
            SessionEvent defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objects);
        }
        if (ordinal == 3) {
            return new SessionEvent();
        }
        // Ordinal 4 returns a wrapper around the default instance, and ordinal 5 returns the
        // default instance itself.
        if (ordinal != 4) {
            if (ordinal != 5) {
                if (ordinal == 6) {
                    Parser parser = PARSER;
                    // Double-checked locking: PARSER is volatile, and the second read under the
                    // class lock keeps two threads from each installing their own parser.
                    if (parser == null) {
                        synchronized (SessionEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ReflectiveParser();
                                PARSER = (Parser) parser;
                            }
                        }
                    }
                    return parser;
                }
                // Any ordinal not handled above, including 1, throws NullPointerException.
                throw null;
            }
            return DEFAULT_INSTANCE;
        }
        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
    }
}
