/*
 * Cancels its sheet dialog when the sheet reports state 5; other state changes and view captures
 * are ignored.
 */
package com.welsavex.base;

import android.view.View;

public final class SwipeDismissCallback extends SheetCallback {

    public final SheetDialog dismisser;

    public SwipeDismissCallback(SheetDialog dismisser) {
        this.dismisser = dismisser;
    }

    @Override
    public final void onViewCaptured(View view) {

    }

    @Override
    public final void onStateChanged(View view, int state) {
        if (state == 5) {
            dismisser.cancel();
        }
    }

}
