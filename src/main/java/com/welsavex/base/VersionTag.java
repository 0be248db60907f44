/*
 * Formats a dot-separated tag from the name, sequence and timestamp. The suffix follows when it is
 * non-empty, and the version comes last only when flag O1 is on and both the suffix and the
 * version are present.
 */
package com.welsavex.base;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzbd;

public final class VersionTag {

    public final String name;
    public final String suffix;
    /**
     * Sequence and timestamp are mutable, so the same tag can print differently over time.
     */
    public int sequence;
    public long timestamp;
    public final Integer version;

    public VersionTag(String str, String str2, int i, long j, Integer num) {
        this.name = str;
        this.suffix = str2;
        this.sequence = i;
        this.timestamp = j;
        this.version = num;
    }

    public final String toString() {
        String str = this.name;
        int i = this.sequence;
        long j = this.timestamp;
        StringBuilder sb = new StringBuilder(str);
        sb.append(".");
        sb.append(i);
        sb.append(".");
        sb.append(j);
        String string = sb.toString();
        String str2 = this.suffix;
        if (!TextUtils.isEmpty(str2)) {
            string = LayoutParamsFactory.concat(string, ".", str2);
        }
        // Without a non-empty suffix, the version is never appended, even when it is set and the
        // flag is on.
        if (((Boolean) zzbd.zzc().a(ConfigKeys.O1)).booleanValue() && this.version != null && !TextUtils.isEmpty(str2)) {
            StringBuilder sb3 = new StringBuilder(string);
            sb3.append(".");
            sb3.append(this.version);
            return sb3.toString();
        }
        return string;
    }
}
