/*
 * Provider that builds a PendingIntentHolder from the config source's version info and the shared
 * UI executor.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class PendingIntentProvider implements Provider4 {

    public final ValueProvider provider;

    public PendingIntentProvider(ConfigSource configSource) {
        this.provider = configSource;
    }

    @Override
    public final PendingIntentHolder get() {
        VersionInfoParcel versionInfoParcel = ((ConfigSource) this.provider).getVersionInfo();
        TaskExecutor uiExecutor = SharedExecutors.ui;
        NullChecks.requireNonNull(uiExecutor);
        return new PendingIntentHolder(versionInfoParcel, uiExecutor);
    }
}
