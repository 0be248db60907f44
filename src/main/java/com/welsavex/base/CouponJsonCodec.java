package com.welsavex.base;

/**
 * Reads and writes the remote coupon config ({@link com.welsavex.base.coupon.Ab}) as JSON.
 */
public final class CouponJsonCodec {
    /** The shared codec. */
    public static final CouponJsonCodec INSTANCE = new CouponJsonCodec(new JsonMapper());

    public final JsonMapper mapper;

    public CouponJsonCodec(JsonMapper mapper) {
        this.mapper = mapper;
    }

    /** The JSON reader. */
    public JsonMapper getMapper() {
        return mapper;
    }

    /** The JSON writer (the same mapper). */
    public JsonMapper encoder() {
        // Returns the same instance as getMapper, so reading and writing share one configuration.
        return mapper;
    }
}
