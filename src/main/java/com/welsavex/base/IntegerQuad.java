package com.welsavex.base;

/**
 * A simple data class holding four Integer values.
 */
public final class IntegerQuad {
    /**
     * Any of the four values may be null; nothing here sets or checks them.
     */
    public Integer startX;
    public Integer startY;
    public Integer endX;
    public Integer endY;
}
