/*
 * Wraps an optional AdCallback2 delegate and forwards each callback to it when it is non-null, and
 * also handles two of them itself. Ready and event callbacks clear the loading flag. Events whose
 * code is in a configured list set a retry deadline on the PactSession and schedule a retry. A
 * JSON message whose integer field reads 0 sets the flag and passes a string field to the session.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class PactAdCallback extends AdCallback2 {
    /**
     * True from a matching onMessage until the next onReady or onEvent.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AdCallback2 delegate;
    public final PactSession settings;
    public final Settings signalContext;
    /**
     * Codes are compared as strings: a configured value "3,7" gives ["3", "7"], so error code 7
     * matches and 70 does not.
     */
    public final List trackedCodes;

    public PactAdCallback(PactSession session, AdCallback2 delegate, Settings settings) {
        this.delegate = delegate;
        this.settings = session;
        this.signalContext = settings;
        this.trackedCodes = Arrays.asList(((String) zzbd.zzc().get(ConfigKeys.PACT_TRACKED_CODES)).split(","));
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onExtra(Bundle extras, String name) {
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onExtra(extras, name);
        }
    }

    @Override // com.welsavex.base.AdCallback2
    public final Bundle onExtraWithResult(Bundle extras, String name) {
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            return delegate.onExtraWithResult(extras, name);
        }
        // With no delegate there is no result, so callers get null.
        return null;
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onResized(int reasonCode, int logLevel, Bundle reportData) {
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResized(reasonCode, logLevel, reportData);
        }
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onReady(Bundle toastMessage) {
        this.loading.set(false);
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onReady(toastMessage);
        }
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onEvent(int errorCode, Bundle errorData) {
        this.loading.set(false);
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent(errorCode, errorData);
        }
        // The ads clock is looked up before each time read.
        zzv.zzD();
        // Wall-clock time of the last event; the deadline below uses elapsedRealtime instead,
        // which clock changes do not affect.
        this.settings.lastEventTime = System.currentTimeMillis();
        if (this.trackedCodes != null && this.trackedCodes.contains(String.valueOf(errorCode))) {
            zzv.zzD();
            // Uptime plus the configured delay: an uptime of 50000 ms and a configured 10000 give
            // 60000.
            this.settings.retryDeadline = SystemClock.elapsedRealtime() + ((Integer) zzbd.zzc().get(ConfigKeys.PACT_RETRY_DELAY)).intValue();
            // The retry task is created once per session and reused for later tracked events.
            if (this.settings.retryTask == null) {
                this.settings.retryTask = new IndexedRunnable(19, this.settings);
            }
            this.settings.scheduleRetry();
            zzaa.zzd(this.signalContext, null, "pact_action", new Pair("", ""));
        }
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onMessage(Bundle bundle, String messageJson) {
        try {
            JSONObject json = new JSONObject(messageJson);
            // A missing or non-integer field yields -1 and is ignored.
            if (json.optInt("", -1) == 0) {
                this.loading.set(true);
                zzaa.zzd(this.signalContext, null, "pact_action", new Pair("", ""));
                this.settings.handleMessage(json.getString(""));
            }
        } catch (JSONException e) {
            // A JSONException from either JSON call goes to zze.zzb, and the delegate still
            // receives the message afterwards.
            zze.zzb("Message is not in JSON format: ", e);
        }
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onMessage(bundle, messageJson);
        }
    }

    @Override // com.welsavex.base.AdCallback2
    public final void onValidationResult(int relation, Uri origin, boolean validated, Bundle extras) {
        AdCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onValidationResult(relation, origin, validated, extras);
        }
    }
}
