package com.welsavex.base;

public final class LiteWrapper extends MessageBuilder {
    public LiteWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
