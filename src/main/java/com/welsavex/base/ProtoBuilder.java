/*
 * Builder wrapper that hands a ZE0 instance to its WE0 parent.
 */
package com.welsavex.base;

public final class ProtoBuilder extends WE0 {
    public ProtoBuilder(ZE0 instance) {
        super(instance);
    }
}
