/*
 * Turns an activity, fragment or context host into a Context, then uses that Context for
 * permission checks and AppCompat colour lookups.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Context lookups for activities, fragments and plain contexts. */
public final class ContextHelper {
    /**
     * Has only static members, so it is never instantiated.
     */
    private ContextHelper() {
    }

    /** The context behind an activity, fragment or context host. */
    public static Context contextOf(Object host) {
        // An Activity is itself a Context, so activities return here unchanged.
        if (host instanceof Context) {
            return (Context) host;
        }
        if (host instanceof Fragment) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            return ((Fragment) host).requireContext();
        }
        // Any other host, null included, ends here, since instanceof is false for null.
        throw new IllegalArgumentException("No context for " + host);
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkPermission(Object host, String permission) {
        return ContextCompat.checkSelfPermission(contextOf(host), permission);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
