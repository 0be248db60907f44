/*
 * Defines a message with a single string field, built on GeneratedMessage. A static default
 * instance is created and registered when the class loads. dynamicMethod then answers each
 * framework request according to the ordinal of MethodToInvoke.
 */
package com.welsavex.base;

public final class StringMessage extends GeneratedMessage {
    private static final StringMessage DEFAULT_INSTANCE;
    private static volatile Parser parser;
    /**
     * Starts as "" so a fresh instance never holds null here.
     */
    private String value_ = "";

    static {
        StringMessage defaultInstance = new StringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.k(StringMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, GeneratedMessage arg) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objectInfoFields = new Object[]{
                        ""
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objectInfoFields);
            }

            case 3: {
                // Each request gets a new empty instance, unlike ordinal 5, which returns the
                // shared default.
                return new StringMessage();
            }

            case 4: {
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            // Builds one shared parser lazily with double-checked locking; the volatile field
            // makes the published parser visible to other threads.
            case 6: {
                Parser parser = StringMessage.parser;
                if (parser == null) {
                    synchronized (StringMessage.class) {
                        parser = StringMessage.parser;
                        if (parser == null) {
                            parser = new ReflectiveParser();
                            StringMessage.parser = parser;
                        }
                    }
                }
                return parser;
            }
        }

        // Ordinals without a case, including 1, land here; throwing null raises a
        // NullPointerException.
        throw null;
    }
}
