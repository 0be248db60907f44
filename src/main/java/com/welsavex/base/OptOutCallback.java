/*
 * Copies one opt-out flag from a message map into adSettings: kind 0 passes content_url_opted_out
 * to zzu, and any other kind passes content_vertical_opted_out to zzv. A missing key parses as
 * false.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.HashMap;

public final class OptOutCallback implements MapConsumer {
    public final int kind;
    public final zzg adSettings;

    public OptOutCallback(zzj zzj, int kind) {
        this.kind = kind;
        this.adSettings = zzj;
    }

    @Override
    public void consume(HashMap msgMap) {
        switch (kind) {
            case 0 -> {
                adSettings.zzu(Boolean.parseBoolean((String) msgMap.get("content_url_opted_out")));
            }
            default -> {
                adSettings.zzv(Boolean.parseBoolean((String) msgMap.get("content_vertical_opted_out")));
            }
        }
    }
}
