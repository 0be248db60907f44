/*
 * Task that sends the stored context, AFMA version, request JSON and ad unit id to the object
 * returned by zzv.zzu(). The mode field selects a branch, and both branches make the same zzn call
 * with the same values.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzay;
import com.google.android.gms.ads.internal.zzv;

import org.json.JSONObject;

public final class SignalInitTask implements Task {
    /**
     * The constructor passes this in unchecked; any value other than 0 takes the default branch.
     */
    public final int mode;
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final RequestParams settings;
    public final AdRequestConfig request;

    public SignalInitTask(Context context, VersionInfoParcel versionInfoParcel, RequestParams requestParams, AdRequestConfig adRequestConfig, int i) {
        this.mode = i;
        this.context = context;
        this.versionInfo = versionInfoParcel;
        this.settings = requestParams;
        this.request = adRequestConfig;
    }

    @Override
    public final void sendAfmaInfo() {
        switch (this.mode) {
            case 0: {
                zzay adUtils = zzv.zzu();
                Context context = this.context;
                JSONObject jSONObject = this.settings.json;
                // afmaVersion comes from the VersionInfoParcel given at construction, so one task
                // always reports the same version.
                String str = this.versionInfo.afmaVersion;
                // The JSON is sent as its serialized string; a null json field would throw
                // NullPointerException at this toString call.
                String jSONObject2 = jSONObject.toString();
                String str2 = this.request.adUnitId;
                adUtils.zzn(context, str, jSONObject2, str2);
                return;
            }
            default: {
                zzay adUtils2 = zzv.zzu();
                Context context2 = this.context;
                JSONObject jsonObject = this.settings.json;
                String str = this.versionInfo.afmaVersion;
                String jSONObject2 = jsonObject.toString();
                String str2 = this.request.adUnitId;
                adUtils2.zzn(context2, str, jSONObject2, str2);
                return;
            }
        }
    }
}
