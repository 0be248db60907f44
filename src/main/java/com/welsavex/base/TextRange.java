/*
 * Mutable start and end pair with reverse and inclusive flags, all public.
 */
package com.welsavex.base;

public final class TextRange {
    public int start;
    public int end;
    public boolean reverse;
    public boolean inclusive;
}
