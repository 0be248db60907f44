/*
 * A binder interface taking progress and result payloads and a completion signal.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onProgress(ResultPayload p1);

    void onResult(ResultPayload p1);

    void onComplete();
}
