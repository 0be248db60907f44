/*
 * Receives a zzbk value on success or an error reason string.
 */
package com.welsavex.base;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;

public interface SignalListener
{
    void onSignalsReady(zzbk signals);
    void onSignalError(String errorReason);
}
