/*
 * Holds one shared zero-offset time zone, found by the ID GMT.
 */
package com.welsavex.base;

import java.util.TimeZone;

/** Time zone constants. */
public final class DateConstants {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    private DateConstants() {
    }
}
