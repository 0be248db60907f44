/*
 * Protocol-buffer-style message with a string value, a list of items and three integer limits that
 * each start at 1000. A single default instance is registered with GeneratedMessage when the class
 * loads. dynamicMethod chooses by the ordinal of the requested operation and returns this
 * instance, a new instance, a builder, schema info or a lazily created shared parser.
 */
package com.welsavex.base;

public final class ConfigMessage extends GeneratedMessage {
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    private static volatile MessageParser PARSER;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField;
    private String value = "";
    private ProtoList items = ProtoArrayList.EMPTY_LIST;
    private int limitA = 1000;
    private int limitB = 1000;
    private int limitC = 1000;

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static void setValue(ConfigMessage configObj, String str) {
        // getClass() on both arguments throws NullPointerException for null before any field
        // changes, so a failed call leaves the message untouched. The low bit of bitField then
        // records that value was set.
        configObj.getClass();
        str.getClass();
        configObj.bitField |= 1;
        configObj.value = str;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessage obj) {
        Object[] objArr;
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (ordinal == 2) {
            objArr = new Object[]{"", "", "", ConfigItem.class, "", ConfigLevel.getVerifier(), "", ConfigLevel.getVerifier(), "", ConfigLevel.getVerifier()};
            ConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance,
                    "", objArr);
        }
        if (ordinal == 3) {
            return new ConfigMessage();
        }
        if (ordinal == 4) {
            return new ConfigBuilder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal != 6) {
            // Ordinals with no branch above, such as 1, end in a NullPointerException.
            throw null;
        }
        MessageParser messageParser = PARSER;
        // Double-checked locking: the volatile PARSER is read without the lock and read again
        // inside it, so only one DefaultMessageParser is ever stored.
        if (messageParser == null) {
            synchronized (ConfigMessage.class) {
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

}
