package com.welsavex.base;

import android.graphics.Paint;

import java.util.List;

/**
 * Small shared helpers: the app's in-memory cache (the downloadable font list lives under
 * "download_font_list"), text baseline centring and Kotlin's Result failure check.
 */
public final class TraceSection {
    /** Cache key of the downloadable font list. */
    public static final String FONT_LIST_KEY = "download_font_list";
    private static CacheManager cache;

    private TraceSection() {
    }

    /** The app-wide cache, created on first use. */
    public static synchronized CacheManager getCache() {
        if (cache == null) {
            cache = new CacheManager();
        }
        return cache;
    }

    /** The cached downloadable font list, or null when none is cached. */
    public static List<?> getCachedList() {
        // Null unless the entry is a CacheEntry holding a List; any other type under the key reads
        // as not cached.
        Object entry = getCache().store.get(FONT_LIST_KEY);
        if (entry instanceof CacheEntry && ((CacheEntry) entry).data instanceof List) {
            return (List<?>) ((CacheEntry) entry).data;
        }
        return null;
    }

    /** The baseline that centres text vertically on centerY, e.g. ascent -30 and descent 10 give centerY + 10. */
    public static float getBaseline(Paint paint, float centerY, Paint.FontMetrics metrics) {
        return centerY - (metrics.ascent + metrics.descent) / 2.0F;
    }

    /** Same as {@link #getBaseline}: the baseline that centres text vertically on centerY. */
    public static float centeredBaseline(Paint paint, float centerY, Paint.FontMetrics metrics) {
        return getBaseline(paint, centerY, metrics);
    }

    /** The height of one line of text, from ascent to descent. */
    public static float lineHeight(Paint.FontMetrics metrics) {
        // Ascent is negative, so ascent -30 and descent 10 give 40.
        return metrics.descent - metrics.ascent;
    }

    /** Throws the exception held by a failed Kotlin Result; any other value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
