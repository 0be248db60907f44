/*
 * Immutable snapshot of an ad request's settings taken from an AdRequestBuilder. Most fields are
 * copied as they are, but a few are derived. The request object is rebuilt with one flag that the
 * builder's override flag can force on. The load callback falls back to the one in the native
 * options. Native options are kept or defaulted only when custom formats are present. The timeout
 * prefers the request's own nonzero value over the builder's counter.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzgc;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.util.zzs;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 由<strong>AdRequestBuilder</strong>构建的广告请求配置对象。
 *
 * @see AdRequestBuilder
 */
public final class AdRequestConfig {
    public final zzr adSize;
    public final String adUnitId;
    public final zzm adRequest;
    public final zzgc adLoadCallback;
    public final zzcs appEventListener;
    public final ArrayList customFormats;
    public final ArrayList nativeTemplates;
    public final NativeOptionsHolder nativeOptions;
    public final zzx adManagerOptions;
    public final zzco videoOptions;
    public final AdManagerAdViewOptions adManagerViewOptions;
    public final PublisherAdViewOptions publisherViewOptions;
    public final int maxAdCount;
    public final AppContextInfo appContext;
    public final NativeAdOptionsWrapper nativeAdOptions;
    public final boolean isTestMode;
    public final boolean isManual;
    public final RequestAgentHolder requestAgent;
    public final boolean hasVideo;
    public final Bundle extras;
    public final AtomicLong timeoutMillis;

    public AdRequestConfig(AdRequestBuilder builder) {
        adSize = builder.adSize;
        adUnitId = builder.adUnitId;
        appEventListener = builder.appEventListener;
        // Builds a new zzm instead of reusing the builder's. The eighth argument is true if either
        // the request's zzh or builder.overrideFlag is true, e.g. false || true gives true. zzw
        // passes through zzs.zza, and every other field is passed unchanged.
        adRequest = new zzm(builder.adRequest.zza, builder.adRequest.zzb, builder.adRequest.zzc, builder.adRequest.zzd, builder.adRequest.zze, builder.adRequest.zzf, builder.adRequest.zzg, builder.adRequest.zzh || builder.overrideFlag, builder.adRequest.zzi, builder.adRequest.zzj, builder.adRequest.zzk, builder.adRequest.zzl, builder.adRequest.zzm, builder.adRequest.zzn, builder.adRequest.zzo, builder.adRequest.zzp, builder.adRequest.zzq, builder.adRequest.zzr, builder.adRequest.zzs, builder.adRequest.zzt, builder.adRequest.zzu, builder.adRequest.zzv, zzs.zza(builder.adRequest.zzw), builder.adRequest.zzx, builder.adRequest.zzy, builder.adRequest.zzz, builder.adRequest.zzA);
        // 未设置加载回调时，取原生选项中的回调。
        if (builder.adLoadCallback == null) {
            // When both are absent the callback stays null.
            adLoadCallback = builder.nativeOptions != null ? builder.nativeOptions.loadCallback : null;
        } else {
            adLoadCallback = builder.adLoadCallback;
        }
        customFormats = builder.customFormats;
        nativeTemplates = builder.nativeTemplates;
        // With customFormats present, the builder's options are used if they exist, otherwise a
        // default NativeAdOptions is wrapped. With customFormats null this field is null even if
        // the builder had native options.
        nativeOptions = customFormats != null ? builder.nativeOptions != null ? builder.nativeOptions : new NativeOptionsHolder(new NativeAdOptions.Builder().build()) : null;
        adManagerOptions = builder.adManagerOptions;
        maxAdCount = builder.maxAdCount;
        adManagerViewOptions = builder.adManagerViewOptions;
        publisherViewOptions = builder.publisherViewOptions;
        videoOptions = builder.videoOptions;
        appContext = builder.appContext;
        // A new wrapper is always created, even around a null builder value, so this field itself
        // is never null.
        nativeAdOptions = new NativeAdOptionsWrapper(builder.nativeAdOptions);
        isTestMode = builder.isTestMode;
        isManual = builder.isManual;
        requestAgent = builder.requestAgent;
        hasVideo = builder.hasVideo;
        extras = builder.extras;
        // A nonzero request timeout gets its own fresh AtomicLong. A zero timeout reuses the
        // builder's AtomicLong object, so both then point to the same counter.
        timeoutMillis = adRequest.zzA != 0L ? new AtomicLong(adRequest.zzA) : builder.timeoutMillis;
    }
}
