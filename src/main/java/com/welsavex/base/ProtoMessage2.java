/*
 * Generated message whose dynamicMethod switches on the ordinal of the requested operation. It can
 * return the shared default instance, a lazily created parser, a builder seeded with the default
 * instance, a new empty instance, schema info, or the byte 1. The default instance is created and
 * registered with the base class when the class loads, so cases 2, 4 and 5 can rely on it.
 */
package com.welsavex.base;

public final class ProtoMessage2 extends GeneratedMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    private int bitField;
    private int mode;
    private ProtoConfig config;
    public static final int FIRST_VALUE = 1;
    public static final int SECOND_VALUE = 2;

    @Override
    public final Object dynamicMethod(final MethodToInvoke method, final GeneratedMessage argument) {
        switch (method.ordinal()) {
            default: {
                // Any ordinal without a case here, such as 1, ends in a NullPointerException.
                throw null;
            }
            case 5: {
                return ProtoMessage2.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = ProtoMessage2.PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile field lets the first, unlocked read see
                    // a fully built parser, and the second check inside the lock stops two threads
                    // from each creating one.
                    synchronized (ProtoMessage2.class) {
                        parser = ProtoMessage2.PARSER;
                        if (parser == null) {
                            parser = new LazyParser();
                            ProtoMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return new GeneratedBuilder(ProtoMessage2.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 2: {
                final Object[] objects = { "", "", ModeType.internalGetVerifier(), "" };
                return new MessageInfo(ProtoMessage2.DEFAULT_INSTANCE, "", objects);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        GeneratedMessage.registerDefaultInstance(ProtoMessage2.class, ProtoMessage2.DEFAULT_INSTANCE);
    }
}
