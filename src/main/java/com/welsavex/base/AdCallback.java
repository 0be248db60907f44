/*
 * Callback interface reporting when an ad has loaded and when it has closed.
 */
package com.welsavex.base;

import android.os.IInterface;

/**
 * 广告回调的{@link IInterface IInterface}接口。
 */
public interface AdCallback extends IInterface {
    void onAdClosed();

    void onAdLoaded();
}
