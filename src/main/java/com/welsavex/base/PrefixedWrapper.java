/*
 * A builder that only passes its message to the BaseProtoBuilder constructor.
 */
package com.welsavex.base;

public final class PrefixedWrapper extends BaseProtoBuilder {
    public PrefixedWrapper(BaseProtoMessage typeShim) {
        super(typeShim);
    }
}
