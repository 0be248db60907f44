/*
 * Message type whose s method dispatches on the ordinal of a YE0 selector. Depending on the
 * ordinal it returns a byte flag, a DF0 built from the default instance, a fresh instance, an X70
 * builder, the shared default instance, or a lazily created parser.
 */
package com.welsavex.base;

public final class ProtoMessageLite extends ZE0 {
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ONE = 1;
    /**
     * Created and registered through ZE0.k in the static block before any call to s can return it.
     */
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile zF0 PARSER;
    private int bitField;
    private String name = "";
    private eF0 values = aF0.v;
    private int number;
    private x70 extension;

    @Override
    public final Object s(YE0 method, ZE0 obj) {
        // Ordinal 1 and any ordinal above 6 reach the default branch, which throws a
        // NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", g80.zze(), "", ""};
                return new DF0(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new X70(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the lock stops two threads from each creating a parser.
                zF0 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLite.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new XE0();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        ZE0.k(ProtoMessageLite.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }
}
