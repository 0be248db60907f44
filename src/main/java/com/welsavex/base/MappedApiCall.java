package com.welsavex.base;

/** A request whose reply is mapped (kind 1), e.g. unwrapped from its HttpResult envelope. */
public final class MappedApiCall extends RxSingle {

    public final int kind;

    public MappedApiCall(ApiCall<?> call, ItemMapper mapper, int kind) {
        // The mapper runs on each reply value as the call emits it.
        super(call.map(value -> mapper.apply(value)));
        this.kind = kind;
    }
}
