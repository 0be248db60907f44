/*
 * Message class that holds settings fields and tracks field presence in bitField0. The static
 * setters write a field and set its bit. dynamicMethod answers the base class by method ordinal
 * with a new instance, a builder, the default instance, a lazily created parser or message info.
 * The static block registers the default instance with GeneratedMessage.
 */
package com.welsavex.base;

public final class WhiteBorderSettings extends GeneratedMessage {
    /**
     * Volatile so that the double-checked creation in dynamicMethod hands other threads a fully
     * built parser.
     */
    private static volatile MessageParser PARSER;
    private static final WhiteBorderSettings DEFAULT_INSTANCE;
    private int bitField0;
    private long timestamp;
    private int version;
    private boolean enabled;
    private boolean active;
    private boolean visible;
    private String name;
    private String label;
    private String description;

    public static WhiteBorderSettingsBuilder newBuilder() {
        return (WhiteBorderSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(WhiteBorderSettings instance, String value) {
        // Each setter sets its own bit: 1 for name, 2 for timestamp and 4 for enabled. Presence of
        // each field can therefore be checked on its own.
        instance.bitField0 |= 1;
        instance.name = value;
    }

    public static void setTimestamp(WhiteBorderSettings instance, long value) {
        instance.bitField0 |= 2;
        instance.timestamp = value;
    }

    public static void setEnabled(WhiteBorderSettings instance, boolean value) {
        instance.bitField0 |= 4;
        instance.enabled = value;
    }

    @Override
    public final Object dynamicMethod(final MessageMethod method, final GeneratedMessage message) {
        // Each ordinal maps to a fixed answer: 0 returns the byte 1, 2 returns message info, 3 a
        // new instance, 4 a builder, 5 the default instance and 6 the parser.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] array = {"", "", "", "", "", EnumChecks.ANY, "", "", "", ""};
                return new MessageInfo(WhiteBorderSettings.DEFAULT_INSTANCE, "", array);
            }
            case 3: {
                return new WhiteBorderSettings();
            }
            case 4: {
                return new WhiteBorderSettingsBuilder(WhiteBorderSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return WhiteBorderSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser;
                // Double-checked lazy creation. The unlocked read skips the lock once PARSER is
                // set, and the locked re-read stops two threads from both installing a parser.
                if ((parser = WhiteBorderSettings.PARSER) == null) {
                    synchronized (WhiteBorderSettings.class) {
                        parser = WhiteBorderSettings.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            WhiteBorderSettings.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any other ordinal, including 1, ends in a NullPointerException from throw null.
                throw null;
            }
        }
    }

    static {
        // The default instance is created before registration so that registration receives a
        // non-null object.
        DEFAULT_INSTANCE = new WhiteBorderSettings();
        GeneratedMessage.registerDefaultInstance(WhiteBorderSettings.class, WhiteBorderSettings.DEFAULT_INSTANCE);
    }

    public WhiteBorderSettings() {
        // The string fields start out non-null.
        this.name = "";
        this.label = "";
        this.description = "";
    }
}
