/*
 * A generated-message type with three long timing fields, each starting at -1, plus a bit field
 * for field presence. A static block creates the single default instance and registers it with
 * GeneratedMessage. dynamicMethod then dispatches on the ordinal of the requested operation and
 * returns that default, a new instance, a builder, message info, or a shared parser created
 * lazily.
 */
package com.welsavex.base;

public final class TimingMessage extends GeneratedMessage {
    private static volatile ProtoParser PARSER;
    private static final TimingMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long eventTimeEpochMs_ = -1;
    private long eventUptimeMs_ = -1;
    private long timezoneOffsetSeconds_ = -1;

    static {
        TimingMessage tMessage = new TimingMessage();
        DEFAULT_INSTANCE = tMessage;
        GeneratedMessage.registerDefaultInstance(TimingMessage.class, tMessage);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, GeneratedMessage message) {
        // Mapping: ordinal 0 returns byte 1, 2 the message info, 3 a new instance, 4 a builder, 5
        // the default instance, and 6 the parser; any other ordinal, including 1, reaches throw
        // null, which raises NullPointerException.
        int ordinal = method.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            // Double-checked locking on the volatile PARSER field, so threads that
                            // race here still end up sharing one parser.
                            ProtoParser parser = PARSER;
                            if (parser == null) {
                                synchronized (TimingMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new MessageParser();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TimingMessageBuilder(DEFAULT_INSTANCE);
                }
                return new TimingMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        return (byte) 1;
    }
}
