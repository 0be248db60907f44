/*
 * Switches the status and navigation bar icons between light and dark by setting or clearing bits
 * in the decor view's system UI visibility. Turning light mode on also clears the matching
 * translucent-bar window flag and asks the window to draw system bar backgrounds. Turning it off
 * clears only the light bit and leaves the window flags as they are.
 */
package com.welsavex.base;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBarsController extends AtomicHelper {

    public final Window window;

    public SystemBarsController(final Window window, final ControllerHost activity) {
        this.window = window;
    }

    public final void clearSystemUiFlags(final int flags) {
        View decor = window.getDecorView();

        // Masks out just the given bits and keeps every other visibility flag.
        int uiOptions = decor.getSystemUiVisibility() & ~flags;
        decor.setSystemUiVisibility(uiOptions);
    }

    @Override
    public final boolean isStatusBarLight() {
        // Reads the live decor view flags, so it also reflects changes made outside this class.
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Override
    public final void setNavigationBarLight(final boolean enabled) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int uiOptions = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decor.setSystemUiVisibility(uiOptions);
        }
        else {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public final void setStatusBarLight(final boolean enabled) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int uiOptions = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(uiOptions);
        }
        else {
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
