/*
 * Copies text to the system clipboard as an unlabelled plain-text clip, and skips the copy when
 * the clipboard service is unavailable.
 */
package com.welsavex.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the clipboard. */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppUtils2.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
