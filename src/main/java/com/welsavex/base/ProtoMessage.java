/*
 * A message type that registers one shared default instance with BaseProtoMessage when the class
 * loads and answers each operation through dispatch. By ordinal, dispatch returns the byte 1, the
 * default instance, a builder over it, a fresh instance, the schema info, or one parser shared by
 * all callers.
 */
package com.welsavex.base;

public final class ProtoMessage extends BaseProtoMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        // Created and registered in the static block, so it exists before any dispatch call reads
        // it.
        ProtoMessage typeShim = new ProtoMessage();
        DEFAULT_INSTANCE = typeShim;
        BaseProtoMessage.registerDefaultInstance(ProtoMessage.class, typeShim);
    }

    private int bitField0;
    private int field1;
    private int field2;

    /**
     * Volatile, so a parser stored by one thread is seen fully built by the others.
     */
    private static volatile MessageParser PARSER = null;

    // Returns the object that the operation with the given ordinal asks for.
    @Override
    public final Object dispatch(ProtoOperation method, BaseProtoMessage arg) {
        switch (method.ordinal()) {
            case 0:
                byte b = 1;
                return b;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new ProtoMessage();
            case 2:
                Object[] walker =
                        new Object[]{
                                "",
                                "",
                                ValueVerifier.INSTANCE,
                                "",
                                ValueVerifier.INSTANCE
                        };
                ProtoMessage typeShim = DEFAULT_INSTANCE;
                // The schema info pairs the default instance with the info string and objects
                // array that MessageInfo keeps and decodes flags from.
                return new MessageInfo(
                        typeShim,
                        "",
                        walker
                );
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        // Read again under the lock, since another thread may have stored a parser
                        // between the first check and taking the lock; this keeps a single parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
