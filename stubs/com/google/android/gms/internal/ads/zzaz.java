// Stand-in for Google Mobile Ads internal class zzaz (the bundled media parser's ParserException).
package com.google.android.gms.internal.ads;

/** Thrown when media data cannot be parsed. */
public class zzaz extends java.io.IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public zzaz(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** Malformed content. */
    public static zzaz a(Throwable cause, String message) {
        return new zzaz(message, cause, true, 1);
    }

    /** Unsupported content. */
    public static zzaz b(String message) {
        return new zzaz(message, null, false, 1);
    }
}
