/*
 * Defines a protocol-buffer style message with a registered default instance, optional nested
 * messages and two repeated lists. Static setters write a field and set its presence bit, and
 * dynamicMethod answers the runtime's requests by ordinal for the initialization flag, the schema,
 * new instances, builders, the default instance and a shared parser. getSettings falls back to the
 * default ConfigMessage when none is set.
 */
package com.welsavex.base;

public final class ProtoMessage3 extends ProtoMessageBase {

    public static final int FIELD_NUMBER_7 = 7;
    public static final int FIELD_NUMBER_8 = 8;
    public static final int FIELD_NUMBER_9 = 9;
    public static final int FIELD_NUMBER_10 = 10;
    public static final int FIELD_NUMBER_11 = 11;
    public static final int FIELD_NUMBER_12 = 12;
    public static final int FIELD_NUMBER_13 = 13;
    public static final int FIELD_NUMBER_14 = 14;
    public static final int FIELD_NUMBER_15 = 15;
    public static final int FIELD_NUMBER_16 = 16;
    public static final int FIELD_NUMBER_17 = 17;
    private static volatile MessageParser PARSER;
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    /**
     * Presence bits for optional fields: setType sets bit 1 and setSettings sets bit 8.
     */
    private int bitField0;
    private int type;
    private ExtraInfoPayload extraInfo;
    private ConfigMessage settings;
    private ExtraDataPayload extraData;
    private ExtraPayload extra;
    private DetailPayload detail;
    private ExtraDetailPayload extraDetail;
    private ConfigPayload config;
    /**
     * Starts at 1000 rather than 0 in every new message, including the default instance.
     */
    private int ssl = 1000;
    private ProtoList installedPackages = ObjectArrayList.EMPTY_LIST;
    /**
     * Begins as the same shared empty list as installedPackages.
     */
    private ProtoList properties = installedPackages;

    public static void setType(ProtoMessage3 message, MessageType value) {
        message.type = value.getNumber();
        message.bitField0 |= 1;
    }

    public static void setSettings(ProtoMessage3 message, ConfigMessage value) {
        message.settings = value;
        message.bitField0 |= 8;
    }

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registration in a static block makes the default instance known to the base class as
        // soon as this class loads.
        ProtoMessageBase.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MessageMethod method, ProtoMessageBase other) {
        // Ordinal 1 has no case and, like any other unlisted ordinal, ends in the default branch.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", MessageType.verifier(), "", MessageMode.verifier(), "", "", "", ProtoMessage2.class, "", "", "", "", "", "", PropertyMessage.class});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The parser is created lazily with double-checked locking; PARSER is volatile
                    // so a thread that skips the lock still sees a fully built parser.
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final ConfigMessage getSettings() {
        final ConfigMessage current = this.settings;
        // Returning the default instance instead of null lets callers read settings without a null
        // check.
        return current == null ? ConfigMessage.getDefaultInstance() : current;
    }
}
