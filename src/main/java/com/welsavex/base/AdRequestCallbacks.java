/*
 * A Binder-style callback contract: three hooks receive AdRequestData with a ResultCallback, and
 * onEvent receives a plain event string instead.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface AdRequestCallbacks extends IInterface {
    void onResponse(AdRequestData request, ResultCallback callback);

    void onSignal(AdRequestData request, ResultCallback callback);

    void onAdFetched(AdRequestData request, ResultCallback callback);

    void onEvent(String event, ResultCallback callback);
}
