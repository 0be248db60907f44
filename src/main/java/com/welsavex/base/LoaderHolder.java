/*
 * Lazily creates and caches two Lb0 instances, each under its own lock so that building one never
 * blocks the other. The first takes its base URL from one of two config keys, chosen by
 * BooleanFlags.loaderFlag. The second takes it from StringFlags.loaderValue.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class LoaderHolder {
    public Lb0 instanceA;
    public Lb0 instanceB;
    public final Object lockA = new Object();
    public final Object lockB = new Object();

    public LoaderHolder() {
    }

    public final Lb0 getInstance(Context context, VersionInfoParcel versionInfo, SignalConfig config) {
        synchronized(this.lockA) {
            if (this.instanceA == null) {
                boolean flag = BooleanFlags.loaderFlag.get();
                String baseUrl = flag
                        ? zzbd.zzc().a(ConfigKeys.primaryKey)
                        : zzbd.zzc().a(ConfigKeys.secondaryKey);
                // The application context is preferred so the cached instance does not keep a
                // shorter-lived context; the given context is the fallback when it is null.
                Context appContext = context.getApplicationContext();
                Context ctx = appContext != null ? appContext : context;
                this.instanceA = new Lb0(ctx, versionInfo, baseUrl, config);
            }
            // Once cached, later calls return the same instance and ignore their arguments,
            // including a changed flag value.
            return this.instanceA;
        }
    }

    public final Lb0 getAltInstance(Context context, VersionInfoParcel versionInfo, SignalConfig config) {
        synchronized(this.lockB) {
            if (this.instanceB == null) {
                String baseUrl = StringFlags.loaderValue.get();
                Context appContext = context.getApplicationContext();
                Context ctx = appContext != null ? appContext : context;
                this.instanceB = new Lb0(ctx, versionInfo, baseUrl, config);
            }
            return this.instanceB;
        }
    }
}
