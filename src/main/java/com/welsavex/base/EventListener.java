/*
 * Declares callbacks for an ad's lifecycle events plus a generic event that carries an id and a
 * data string.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbvz;

public interface EventListener {

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdImpression();

    void onEventReceived(zzbvz event, String id, String data);

}
