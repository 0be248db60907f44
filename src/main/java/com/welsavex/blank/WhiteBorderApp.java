package com.welsavex.blank;

import android.content.res.Configuration;

import com.welsavex.base.BillingHolder;
import com.welsavex.base.ColorPalette;
import com.welsavex.base.app.BaseApp;

/**
 * The app's Application class: the shared BaseApp set-up, a quiet check of the store for an earlier
 * Pro purchase, and the theme state kept current.
 */
public class WhiteBorderApp extends BaseApp {

    /**
     * Read (never written) by other classes only to make sure this class is loaded first; the
     * three names are one value.
     */
    public static int state;
    public static int STATE;
    public static int flag;

    @Override
    public void onCreate() {
        // super first, so the BaseApp set-up is done before the store is asked.
        super.onCreate();
        BillingHolder.manager.syncPurchases();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the palette in step with configuration changes such as night mode.
        ColorPalette.instance.update(newConfig);
    }
}
