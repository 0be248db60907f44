/*
 * A message type with a bit field and two boolean flags. Its one shared default instance is
 * created and registered with LiteMessage when the class loads. dynamicMethod answers numbered
 * requests for metadata, fresh instances, builders or that default.
 */
package com.welsavex.base;

public final class FlagsMessage extends LiteMessage {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean firstFlag;
    private boolean secondFlag;

    static {
        FlagsMessage messageLite = new FlagsMessage();
        DEFAULT_INSTANCE = messageLite;
        LiteMessage.registerDefaultInstance(FlagsMessage.class, messageLite);
    }

    /**
     * The request number is shifted down by one before dispatch: 1 gives byte 1, 3 the message
     * info, 4 a fresh instance, 5 a builder bound to the default, and 6 the default itself.
     */
    @Override
    public final Object dynamicMethod(int i) {
        int p = i - 1;
        if (p != 0) {
            if (p == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            if (p != 3) {
                if (p == 4) {
                    return new FlagsMessageBuilder(DEFAULT_INSTANCE);
                }
                if (p == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new FlagsMessage();
        }
        return (byte) 1;
    }
}
