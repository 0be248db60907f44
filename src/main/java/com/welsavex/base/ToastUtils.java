package com.welsavex.base;

import android.widget.Toast;

/** Short toasts from anywhere (uses the application context; call on the main thread). */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        // The application context lets callers without an activity show a toast.
        Toast.makeText(AppUtils2.getApplication(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppUtils2.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
