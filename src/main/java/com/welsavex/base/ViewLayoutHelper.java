/*
 * Runs a callback with the view once it has a real size, either at once or from a one-shot
 * global-layout listener.
 */
package com.welsavex.base;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.util.Consumer;

/** Runs a callback once a view has been laid out (at once when it already is). */
public final class ViewLayoutHelper {
    private ViewLayoutHelper() {
    }

    public static <V extends View> void whenLaidOut(V view, Consumer<V> callback) {
        // Being laid out is not enough; a width or height of zero still defers the call.
        if (view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0) {
            callback.accept(view);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    // The listener is removed before the callback, so the callback runs only once.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.accept(view);
                }
            }
        });
    }
}
