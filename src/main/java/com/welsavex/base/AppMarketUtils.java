package com.welsavex.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens a market or web address in whatever app handles it. */
public final class AppMarketUtils {

    private AppMarketUtils() {
    }

    /** Opens url; newTask is needed when context is not an activity (e.g. a receiver). */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("AppMarketUtils", "No app opens " + url, e);
        }
    }
}
