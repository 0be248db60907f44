/*
 * Lite message type whose dynamicMethod switches on the ordinal of a MessageMethod. Depending on
 * the ordinal it returns an init marker, the schema, a new instance, a builder, the shared default
 * instance or a lazily built parser.
 */
package com.welsavex.base;

public final class ConfigMessage2 extends LiteMessage {
    /**
     * Volatile so that the double-checked creation in case 6 publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private int zzd;
    private int zze;
    private boolean zzf;
    private boolean zzh;
    private String zzc = "";
    private String zzg = "";

    static {
        // Runs after DEFAULT_INSTANCE is assigned, so the registered default is never null.
        LiteMessage.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(MessageMethod method, LiteMessage message) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                ConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Ordinal 1 and any ordinal above 6 end up here, and throw null raises
            // NullPointerException.
            default:
                throw null;
        }
    }
}
