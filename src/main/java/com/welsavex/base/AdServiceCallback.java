/*
 * A Binder-style callback that receives text messages, error strings, or a zze result from an ad
 * service.
 */
package com.welsavex.base;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdServiceCallback extends IInterface {
    void onMessage(String message);

    void onError(String error);

    void onResult(zze adResponse);
}
