package com.welsavex.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import com.welsavex.whiteborder.R;

/** Small shared helpers: safe activity start, opening links, the colour wheel's sweep colours and index clamping. */
public final class AtomicHelper {
    /** Hue wheel colours for a SweepGradient, closing on red. */
    public static final int[] SWEEP_COLORS = {
            Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
    };

    private AtomicHelper() {
    }

    /**
     * Starts the intent; when no app can handle it, shows a toast if {@code toast} is true.
     * Returns whether an activity was started.
     */
    public static boolean startActivitySafely(Context context, Intent intent, boolean toast) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            if (toast) {
                Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /** Opens a link in a browser (its ".example" host goes through {@link ServerConfig}). */
    public static boolean open(Context context, String url, boolean toast) {
        if (url == null) {
            return false;
        }
        return startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.resolve(url))), toast);
    }

    /** Clamps a stored index into 0..size-1 (0 when size is 0). */
    public static int computeIndex(int index, int size) {
        if (size <= 0 || index < 0) {
            return 0;
        }
        return Math.min(index, size - 1);
    }
}
