/*
 * Holds the settings of one ad request (extras, version info, app and package info, ad unit,
 * format, request info, flags and SDK version) and writes them into a Parcel as numbered fields.
 * The constructor only stores its arguments. writeToParcel writes the fields in a fixed id order
 * between a begin-header call and a finish-header call.
 */
package com.welsavex.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigParcel extends SafeParcelableBase
{
    /**
     * Android's Parcelable machinery reads instances back through this CREATOR field; the reading
     * side lives in IndexedParcelCreator, not in this class.
     */
    public static final Parcelable.Creator<AdConfigParcel> CREATOR = new IndexedParcelCreator(9);
    public final Bundle extras;
    public final VersionInfoParcel versionInfo;
    public final ApplicationInfo applicationInfo;
    public final String packageName;
    public final List<String> assets;
    public final PackageInfo packageInfo;
    public final String adUnitId;
    public final String adFormat;
    /**
     * adRequestInfo and requestId are the only non-final fields, so they can be set after
     * construction; writeToParcel writes whatever they hold at that moment.
     */
    public RequestInfoParcel adRequestInfo;
    public String requestId;
    public final boolean isTestMode;
    public final boolean isDebugMode;
    public final Bundle appSettings;
    public final Bundle deviceSettings;
    public final int sdkVersion;

    /**
     * Stores every argument as given, with no checks; assets keeps the caller's list object
     * itself, so later changes to that list show up in this instance and in later writes.
     */
    public AdConfigParcel(Bundle extras, VersionInfoParcel versionInfo, ApplicationInfo applicationInfo, String packageName, ArrayList assets, PackageInfo packageInfo, String adUnitId, String adFormat, RequestInfoParcel adRequestInfo, String requestId, boolean isTestMode, boolean isDebugMode, Bundle appSettings, Bundle deviceSettings, int sdkVersion)
    {
        this.extras = extras;
        this.versionInfo = versionInfo;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.assets = assets;
        this.packageInfo = packageInfo;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adRequestInfo = adRequestInfo;
        this.requestId = requestId;
        this.isTestMode = isTestMode;
        this.isDebugMode = isDebugMode;
        this.appSettings = appSettings;
        this.deviceSettings = deviceSettings;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The position returned here is passed to finishObjectHeader at the end, so every field
        // write has to happen between these two calls.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each value is written with its id, and the ids need not be consecutive; the order of the
        // calls here is the order of the fields in the Parcel.
        ParcelWriter.writeBundle(parcel, 1, this.extras);

        ParcelWriter.writeParcelable(parcel, 2, this.versionInfo, flags);

        ParcelWriter.writeParcelable(parcel, 3, this.applicationInfo, flags);

        ParcelWriter.writeString(parcel, 4, this.packageName);

        ParcelWriter.writeStringList(parcel, 5, this.assets);

        ParcelWriter.writeParcelable(parcel, 6, this.packageInfo, flags);

        ParcelWriter.writeString(parcel, 7, this.adUnitId);

        ParcelWriter.writeString(parcel, 9, this.adFormat);

        ParcelWriter.writeParcelable(parcel, 10, this.adRequestInfo, flags);

        ParcelWriter.writeString(parcel, 11, this.requestId);

        // Booleans have no helper here: a header with id 12 and size 4 is written, then the value
        // as an int, with true as 1 and false as 0.
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(this.isTestMode ? 1 : 0);

        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(this.isDebugMode ? 1 : 0);

        ParcelWriter.writeBundle(parcel, 14, this.appSettings);

        ParcelWriter.writeBundle(parcel, 15, this.deviceSettings);

        // sdkVersion uses the same header-then-int form as the two booleans, under id 16.
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.sdkVersion);

        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
