/*
 * Message type whose dispatch method answers the LiteMessage runtime by request ordinal. It hands
 * out the shared default instance, new instances, builders, a layout description and a lazily
 * created parser.
 */
package com.welsavex.base;

public final class MessageConfig extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final MessageConfig DEFAULT_INSTANCE = new MessageConfig();
    private int count_;
    private int flags_;
    private NestedMessage first_;
    private NestedMessage second_;

    @Override
    public final Object dynamicMethod(MessageMethod method, LiteMessage other) {
        // Ordinal 0 yields byte 1 and ordinal 3 a new instance; any ordinal without a case,
        // including 1, reaches the throw null below, which raises NullPointerException.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.DEFAULT, "", ""});
            }
            case 3: {
                return new MessageConfig();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile field creates at most one parser across
                // threads.
                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (MessageConfig.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultMessageParser();
                        PARSER = parser;
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    static {
        // DEFAULT_INSTANCE is declared above this block, so static initialization order makes sure
        // it exists when it is registered.
        LiteMessage.registerDefaultInstance(MessageConfig.class, DEFAULT_INSTANCE);
    }
}
