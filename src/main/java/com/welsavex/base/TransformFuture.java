/*
 * Fallback stage of a CatchingFuture whose handler is an AsyncFunction: a caught Throwable is
 * turned into a new future, and this future then completes with that one.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzcfs;
import com.google.android.gms.internal.ads.zzehf;

import java.io.IOException;

import org.json.JSONException;

public final class TransformFuture extends CatchingFuture {
    @Override
    public final Object transform(Object obj, Throwable th) throws zzbol, zzcfs, zzehf, IOException, JSONException {
        AsyncFunction asyncFunction = (AsyncFunction) obj;
        ListenableFuture result = asyncFunction.apply(th);
        if (result != null) {
            return result;
        }
        // A null from the function is an error, reported with the function's description in the
        // message.
        throw new NullPointerException(StatusUtils.formatMessage("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction));
    }

    @Override
    public final void setFuture(Object obj) {
        ListenableFuture listenableFuture = (ListenableFuture) obj;
        completeWith(listenableFuture);
    }

    /**
     * Passes the input future, the class and the fallback object unchanged to the parent.
     */
    public TransformFuture(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
