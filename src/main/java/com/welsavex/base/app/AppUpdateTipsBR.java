/*
 * Receives a broadcast that carries a URL extra and hands that URL to AppMarketUtils.openUrl,
 * passing true as the third argument.
 */
package com.welsavex.base.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welsavex.base.AppMarketUtils;

@Keep
public class AppUpdateTipsBR extends BroadcastReceiver {
    public static final String EXTRA_URL = "URL";

    @Override
    public void onReceive(Context context, Intent intent) {
        openAppMarket(context, intent);
    }

    private void openAppMarket(Context context, Intent intent) {
        if (context != null && intent != null) {
            String url = intent.getStringExtra(EXTRA_URL);
            // A null context, a null intent, or a missing or empty URL ends the broadcast without
            // doing anything.
            if (!TextUtils.isEmpty(url)) {
                AppMarketUtils.openUrl(context, url, true);
            }
        }
    }
}
