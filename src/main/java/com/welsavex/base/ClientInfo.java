/*
 * Generated message holding a platform enum number, an OsInfo and an AppInfo, with a bit mask
 * recording which were set. Static setters write fields directly on a given instance, and the
 * superclass drives creation, building and parsing through dynamicMethod.
 */
package com.welsavex.base;

public final class ClientInfo extends GeneratedMessage {
    public static final int PLATFORM_FIELD_NUMBER = 1;
    public static final int OS_INFO_FIELD_NUMBER = 2;
    public static final int APP_INFO_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
    private int bitField;
    private int platform;
    private OsInfo osInfo;
    private AppInfo appInfo;

    static {
        GeneratedMessage.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
    }

    public static void setPlatform(ClientInfo info, Platform value) {
        info.platform = value.getNumber();
        // Each setter marks its own presence bit: 1 for platform, 2 for osInfo, 4 for appInfo, so
        // setting all three gives bitField 7.
        info.bitField |= 1;
    }

    public static void setOsInfo(ClientInfo info, OsInfo osInfo) {
        // getClass forces a NullPointerException on a null osInfo before anything is stored.
        osInfo.getClass();
        info.osInfo = osInfo;
        info.bitField |= 2;
    }

    public static void setAppInfo(ClientInfo info, AppInfo appInfo) {
        info.appInfo = appInfo;
        info.bitField |= 4;
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.welsavex.base.GeneratedMessage
    public final Object dynamicMethod(MessageMethod arg0, GeneratedMessage arg1) {
        MessageParser parser;
        MessageParser parser2;
        // Ordinal 3 returns a new empty instance, 4 a builder seeded with the default instance, 5
        // the default itself and 6 the shared parser; ordinal 1 and unknown ones throw
        // NullPointerException.
        switch (arg0.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] arga = {"", "", Platform.verifier(), "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", arga);
            case 3:
                return new ClientInfo();
            case 4:
                return new ClientInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and re-checked under the class lock, so concurrent first
                // calls create only one DefaultMessageParser.
                if (PARSER == null) {
                    synchronized (ClientInfo.class) {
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
