// Stand-in for Google Mobile Ads internal class zzv (the SDK's service locator).
package com.google.android.gms.ads.internal;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Static access to the SDK's shared services: its clock and its error reporter. */
public final class zzv {
    private static final ErrorReporter REPORTER = new ErrorReporter();

    private zzv() {
    }

    /** The SDK clock. */
    public static Clock zzD() {
        return DefaultClock.getInstance();
    }

    /** The SDK error reporter. */
    public static ErrorReporter zzp() {
        return REPORTER;
    }

    /** Logs exceptions the SDK catches. */
    public static final class ErrorReporter {
        /** Reports an error caught at the named place. */
        public void h(String where, Throwable error) {
            Log.w("Ads", where, error);
        }

        /** Reports an error caught at the named place (sampled in the SDK; always logged here). */
        public void g(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
