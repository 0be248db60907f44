/*
 * Builder that starts from an existing message by handing it to GeneratedBuilder.
 */
package com.welsavex.base;

public final class BaseClientBridge extends GeneratedBuilder {
    public BaseClientBridge(GeneratedMessage other) {
        super(other);
    }
}
