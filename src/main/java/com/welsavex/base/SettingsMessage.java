/*
 * Generated message with a timestamp field that defaults to -1 and a presence bit mask; the
 * superclass works with it through dynamicMethod and the registered default instance.
 */
package com.welsavex.base;

public final class SettingsMessage extends GeneratedMessage {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private static volatile MessageParser PARSER;
    private int bitField;
    private long timestamp = -1;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.welsavex.base.GeneratedMessage
    public final Object dynamicMethod(MessageMethod arg0, GeneratedMessage arg1) {
        MessageParser parser;
        MessageParser parser2;
        // Ordinal 3 gives a new instance, 4 a builder on the default instance, 5 the default and 6
        // the shared parser; ordinal 1 and unknown ordinals throw NullPointerException.
        switch (arg0.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] arga = {"", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", arga);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and re-checked under the class lock, so concurrent first
                // calls create one DefaultMessageParser.
                if (PARSER == null) {
                    synchronized (SettingsMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultMessageParser();
                        }
                        parser2 = PARSER;
                    }
                    parser = parser2;
                } else {
                    parser = PARSER;
                }
                return parser;
        }
    }
}
