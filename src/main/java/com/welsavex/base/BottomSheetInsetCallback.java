/*
 * Keeps a bottom sheet's top padding in step with the sheet's position and sets a light flag on
 * the window as the sheet moves. The constructor computes lightBackground once, from the sheet's
 * fill color or else its background tint. setWindow stores the window and reads its current flag
 * into lightStatusBars. Each of a, b and c routes to adjustInsets. With no window set,
 * adjustInsets still changes padding but leaves the window alone.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class BottomSheetInsetCallback extends g8 {
    public final VW callback;
    /**
     * Null when neither a fill color nor a background tint was found; adjustInsets then falls back
     * to lightStatusBars.
     */
    public final Boolean lightBackground;
    public Window window;
    /**
     * The window's flag as read by setWindow; it is reapplied once the sheet's top is at or below
     * callback.d().
     */
    public boolean lightStatusBars = false;

    public BottomSheetInsetCallback(View view, VW callback) {
        this.callback = callback;
        // The fill color comes from the behavior's shape appearance when that is present,
        // otherwise from RU.c on the view.
        xA shapeAppearanceModel = BottomSheetBehavior.B(view).i;
        ColorStateList fillColor;
        if (shapeAppearanceModel != null) {
            fillColor = shapeAppearanceModel.r.c;
        } else {
            WeakHashMap viewMap = aV.a;
            fillColor = RU.c(view);
        }
        if (fillColor != null) {
            this.lightBackground = Fc0.m(fillColor.getDefaultColor());
        } else {
            ColorStateList backgroundTint = NQ.k(view.getBackground());
            Integer backgroundColor = backgroundTint != null ? backgroundTint.getDefaultColor() : null;
            this.lightBackground = backgroundColor != null ? Fc0.m(backgroundColor) : null;
        }
    }

    @Override
    public final void a(View view) {
        adjustInsets(view);
    }

    @Override
    public final void b(View view) {
        adjustInsets(view);
    }

    @Override
    public final void c(View view, int i) {
        adjustInsets(view);
    }

    /**
     * Example: if callback.d() is 80 and the top is 30, the top padding becomes 50; once the top
     * reaches 80 or more, the padding resets to 0. The top != 0 check only matters when
     * callback.d() is 0 or negative.
     */
    public final void adjustInsets(View view) {
        if (view.getTop() < this.callback.d()) {
            Window window = this.window;
            if (window != null) {
                Boolean lightBackground = this.lightBackground;
                boolean isLightBackground = lightBackground == null ? this.lightStatusBars : lightBackground.booleanValue();
                // The helper class is chosen by SDK level (35 and up, 30 and up, or older), and
                // setWindow makes the same choice.
                ZT zt = new ZT(window.getDecorView());
                (Build.VERSION.SDK_INT >= 35 ? new YW(window, zt) : Build.VERSION.SDK_INT >= 30 ? new XW(window, zt) : new WW(window, zt))
                        .z(isLightBackground);
            }
            view.setPadding(view.getPaddingLeft(), this.callback.d() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window2 = this.window;
            if (window2 != null) {
                boolean lightStatusBars = this.lightStatusBars;
                ZT zt2 = new ZT(window2.getDecorView());
                (Build.VERSION.SDK_INT >= 35 ? new YW(window2, zt2) : Build.VERSION.SDK_INT >= 30 ? new XW(window2, zt2) : new WW(window2, zt2))
                        .z(lightStatusBars);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Reading only when the window changes keeps a flag that adjustInsets may already have
        // altered from being captured as the saved value.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                ZT zt = new ZT(window.getDecorView());
                this.lightStatusBars = (Build.VERSION.SDK_INT >= 35 ? new YW(window, zt) : Build.VERSION.SDK_INT >= 30 ? new XW(window, zt) : new WW(window, zt))
                        .s();
            }
        }
    }
}
