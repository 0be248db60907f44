package com.welsavex.base;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.IntentCompat;

/** Reads the image another app shares with the editor (ACTION_SEND with an image/* stream). */
public final class ShareIntents {
    private ShareIntents() {
    }

    public static Uri getImageUri(Intent intent) {
        // Only ACTION_SEND counts. A null intent or any other action gives null.
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getType();
        if (type == null || !type.startsWith("image/")) {
            return null;
        }
        // The result is null when the stream extra is missing or is not a Uri.
        return IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri.class);
    }
}
