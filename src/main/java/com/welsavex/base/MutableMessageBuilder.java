/*
 * Message builder subclass that only hands the message to its parent constructor.
 */
package com.welsavex.base;

public final class MutableMessageBuilder extends MessageBuilder {
    public MutableMessageBuilder(final GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
