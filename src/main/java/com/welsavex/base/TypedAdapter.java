/*
 * Hands its generated message straight to the GeneratedAdapter constructor.
 */
package com.welsavex.base;

public final class TypedAdapter extends GeneratedAdapter {

    public TypedAdapter(GeneratedMessage message) {
        super(message);
    }
}
