/*
 * Keeps one status record per string key, built on first registration from the version and SDK
 * version the wrapper's adapter reports and, when config flag M9 is on, from whether the wrapper
 * passes verification. Both methods synchronize on the registry, so a lookup never sees a
 * half-built registration.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzfdd;

import java.util.HashMap;

public final class AdapterRegistry {
    public final HashMap entries = new HashMap();

    public final synchronized AdapterStatus get(String str) {
        return (AdapterStatus) this.entries.get(str);
    }

    public final synchronized void register(String str, AdapterWrapper wrapper) {
        // A key already present keeps its first status, and later registrations under it are
        // ignored, even with a different wrapper.
        if (this.entries.containsKey(str)) {
            return;
        }
        VersionInfo sdkVersionInfo = null;
        VersionInfo versionInfo;
        if (wrapper != null) {
            try {
                versionInfo = wrapper.adapter.zzl();
            } catch (Throwable e) {
                // Adapters that fail to report a version are registered without one.
                versionInfo = null;
            }
        } else {
            versionInfo = null;
        }
        if (wrapper != null) {
            try {
                sdkVersionInfo = wrapper.adapter.zzm();
            } catch (Throwable e) {
                // Adapters that fail to report an SDK version are registered without one.
            }
        }
        boolean initialized = true;
        // With the flag off, the entry counts as initialized even when the wrapper is null. With
        // it on, a null wrapper or a failed verification marks it false.
        if (((Boolean) zzbd.zzc().a(ConfigKeys.M9)).booleanValue()) {
            if (wrapper != null) {
                try {
                    wrapper.verifyAdapter();
                } catch (zzfdd e) {
                    initialized = false;
                }
            } else {
                initialized = false;
            }
        }
        this.entries.put(str, new AdapterStatus(str, versionInfo, sdkVersionInfo, initialized));
    }
}
