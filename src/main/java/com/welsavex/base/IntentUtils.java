package com.welsavex.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Starting other apps: open a URL, or start an intent, reporting whether it worked. */
public final class IntentUtils {

    private IntentUtils() {
    }

    /** Opens url in whatever app handles it; newTask when context is not an activity. */
    public static boolean openUrl(Context context, String url, boolean newTask) {
        // A URL that resolves to no handling app gives false rather than an exception.
        return startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.resolve(url))), newTask);
    }

    /** Starts the intent; false when no app handles it. */
    public static boolean startActivity(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            // The flag is added to the caller's intent itself. Starting an activity from a
            // non-activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("IntentUtils", "cannot start " + intent, e);
            return false;
        }
    }
}
