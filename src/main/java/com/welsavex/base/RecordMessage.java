/*
 * Message type whose runtime hooks are answered by dynamicMethod, keyed on the ordinal of
 * MethodToInvoke. A single default instance is built and registered in the static initializer, and
 * a parser is created lazily on first request.
 */
package com.welsavex.base;

public final class RecordMessage extends GeneratedMessage {
    private long startTime;
    private long endTime;
    private int count;
    private int width;
    private int height;

    /**
     * Ordinal 0 reports already initialized, 2 returns the field info table, 3 a new empty
     * instance, 4 an adapter, 5 the shared default and 6 the parser. Ordinal 1 and any other value
     * reach throw null, which throws NullPointerException.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, GeneratedMessage ext) {
        switch (method.ordinal()) {
            case 0: {
                // memoized initialization state
                return (byte) 1;
            }
            case 2: {
                // message info
                Object[] objects = new Object[]{"", "", FieldVerifiers.TYPE_VERIFIER, "", "", ""};
                return new MessageInfoTable(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new RecordMessage();
            }
            case 4: {
                return new LiteAdapter(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER field builds at most one
                // ReflectiveParser, even under concurrent first calls.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectiveParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    private static final RecordMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RecordMessage recordMessage = new RecordMessage();
        DEFAULT_INSTANCE = recordMessage;
        registerDefaultInstance(RecordMessage.class, recordMessage);
    }
}
