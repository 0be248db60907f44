/*
 * Decides what follows one attempt of the owner's task. Any status other than RETRIABLE_FAILURE
 * comes back as an already finished future. Otherwise another attempt starts, after a delay taken
 * from the owner's backoff.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.client.zzx;

public final class RetryFailureHandler implements FutureTransform {
    public final SignalTask owner;
    public final int retryCount;
    public final long initialDelay;
    public final String tag;

    public RetryFailureHandler(SignalTask owner, int retryCount, long initialDelay, String tag) {
        this.owner = owner;
        this.retryCount = retryCount;
        this.initialDelay = initialDelay;
        this.tag = tag;
    }

    @Override
    public final ResultFuture apply(Object input) {
        zzt status = (zzt) input;
        if (status != zzt.RETRIABLE_FAILURE) {
            return FutureUtils.immediate(status);
        }
        long delay = ((zzx) this.owner.backoff).zzb();
        // The first retry takes zzb() directly; later retries scale initialDelay by zza().
        if (this.retryCount != 1) {
            delay = (long) (((zzx) this.owner.backoff).zza() * this.initialDelay);
        }

        // Passes the attempt count on, raised by one.
        return this.owner.attempt(this.retryCount + 1, this.tag, delay);
    }
}
