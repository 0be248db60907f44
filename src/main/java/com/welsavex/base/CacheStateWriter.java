/*
 * Puts a stored JSON object into a given JSON bundle under the key cache_state. The second
 * interface hook does nothing.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.util.zze;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheStateWriter implements BundleWriter {
    public final JSONObject cacheState;

    public CacheStateWriter(JSONObject jSONObject) {
        this.cacheState = jSONObject;
    }

    @Override
    public final void write(Object obj) {
        // The argument must be a JSONObject, or the cast throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        try {
            jSONObject.put("cache_state", this.cacheState);
        } catch (JSONException e) {
            zze.zza("Unable to get cache_state");
        }
    }

    @Override
    public final void zza(Object obj) {
    }
}
