/*
 * Passes its generated message straight to the GeneratedAdapter constructor.
 */
package com.welsavex.base;

public final class LiteAdapter extends GeneratedAdapter {
    public LiteAdapter(GeneratedMessage message) {
        super(message);
    }
}
