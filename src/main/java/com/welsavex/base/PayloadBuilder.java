/*
 * Collects a text and, on build, asks the default instance for a new mutable Payload and sets the
 * text on it. Each build makes a fresh instance, so one builder can produce several payloads.
 */
package com.welsavex.base;

/** Builds a Payload starting from a copy of the default instance. */
public final class PayloadBuilder {
    public final Payload defaultInstance;
    private String text = "";

    public PayloadBuilder(Payload defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public PayloadBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public Payload build() {
        Payload payload = (Payload) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
        Payload.setText(payload, text);
        return payload;
    }
}
