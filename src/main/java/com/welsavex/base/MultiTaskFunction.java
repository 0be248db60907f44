/*
 * A single ResultMapper whose behaviour is chosen by kind. first, second and third are untyped and
 * each branch casts them, so the constructor arguments must match the kind, or apply throws
 * ClassCastException. Kind 0 builds a zzau from a RequestParams input. Kinds 1, 2 and any other
 * value pause an AdWebView and return a controller from a holder.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzau;

public final class MultiTaskFunction implements ResultMapper {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskFunction(
            Object first,
            Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object input) {
        return switch (kind) {
            case 0 -> {
                // Only kind 0 casts input; the other kinds ignore it and take their RequestParams
                // from second instead.
                var r = (RequestParams) input;
                zzau a = new zzau((Context) first);
                a.zzp(r.label);
                a.zzq(r.details.toString());
                a.zzo(((VersionInfoParcel) second).afmaVersion);
                a.zzn(((AdRequestConfig) third).requestId);
                yield a;
            }
            case 1 -> {
                var f = (AdWebView) first;
                var r = (RequestParams) second;
                var v = (PrimaryComponentHolder) third;
                // The reset runs before prepareForPause and onPause, and only when
                // resetBeforePause is set. The three pausing branches differ only in the holder
                // type cast from third.
                if(r.resetBeforePause) {
                    f.reset();
                }
                f.prepareForPause();
                f.onPause();
                yield v.createController();
            }
            case 2 -> {
                var f = (AdWebView) first;
                var r = (RequestParams) second;
                var v = (ComponentHolder) third;
                if(r.resetBeforePause) {
                    f.reset();
                }
                f.prepareForPause();
                f.onPause();
                yield v.createController();
            }
            default -> {
                var f = (AdWebView) first;
                var r = (RequestParams) second;
                var v = (SecondaryComponentHolder) third;
                if(r.resetBeforePause) {
                    f.reset();
                }
                f.prepareForPause();
                f.onPause();
                yield v.createController();
            }
        };
    }
}
