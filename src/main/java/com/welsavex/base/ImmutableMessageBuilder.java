/*
 * Message builder subclass that adds nothing and only passes the message to its parent.
 */
package com.welsavex.base;

public final class ImmutableMessageBuilder extends MessageBuilder {
    public ImmutableMessageBuilder(final GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
