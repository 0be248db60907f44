/*
 * Collects one response entry per ad adapter for a single ad unit, keyed by the value from
 * getEntryKey. addEntry turns request credentials into a Bundle, wraps them in a zzv, inserts it
 * at a given list position and registers it in the map. updateEntry stamps a known entry with a
 * time and a zze, and selectEntry picks an entry and clears the entries after it. Both collections
 * are synchronized wrappers; addEntry also locks the instance.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseCollector
{
    public final String unitId;
    /**
     * Lookup from entry key to entry; its size is the bound selectEntry checks indexes against.
     */
    public final Map entriesByKey;
    /**
     * Ordered entries; the order comes from the location passed to addEntry.
     */
    public final List entries;
    public AdResponse adResponse;
    /**
     * First RequestParams passed to updateEntry for a known entry, or null if there was none yet.
     */
    public RequestParams firstResponse;
    /**
     * Set by selectEntry, or by updateEntry when SELECT_ON_UPDATE is on; selectEntry falls back to
     * it when the key is unknown.
     */
    public zzv selectedEntry;

    public AdapterResponseCollector(String unitId) {
        this.unitId = unitId;
        this.entriesByKey = Collections.synchronizedMap(new HashMap());
        this.entries = Collections.synchronizedList(new ArrayList());
        this.adResponse = null;
        this.firstResponse = null;
        this.selectedEntry = null;
    }

    /**
     * The config flag is read on every call, so add, update and select only find the same entry
     * while the flag keeps its value.
     */
    public static String getEntryKey(RequestParams requestParams) {
        String locationId;
        if (((Boolean) zzbd.zzc().a(ConfigKeys.USE_ALTERNATE_KEY)).booleanValue()) {
            locationId = requestParams.alternateKey;
        } else {
            locationId = requestParams.key;
        }
        return locationId;
    }

    public final void selectEntry(RequestParams requestParams) {
        // Select entry using the key
        String key = getEntryKey(requestParams);
        Map entriesByKey = this.entriesByKey;
        zzv zzv = (zzv)entriesByKey.get(key);
        List<zzv> entries = this.entries;
        // An unknown key gives a null entry and index -1; if selectedEntry is also null, the
        // fallback is -1 too and nothing changes.
        int index = entries.indexOf(zzv);
        if (index < 0 || index >= entriesByKey.size()) {
            // Select previous entry as fall back
            index = entries.indexOf(this.selectedEntry);
        }

        // Selected entry if possible
        if (index >= 0 && index < entriesByKey.size()) {
            this.selectedEntry = (zzv)entries.get(index);
            // Need to reset the succeeding entries
            for (int i = index + 1; i < entries.size(); i++) {
                zzv zzvReset = (zzv)entries.get(i);
                zzvReset.zzb = 0L;
                zzvReset.zzc = null;
            }
        }
    }

    public final synchronized void addEntry(RequestParams requestParams, int location) {
        //  Check if entry exists
        Map entriesByKey = this.entriesByKey;
        String key = getEntryKey(requestParams);
        // A duplicate key is ignored, so the first entry added for a key is kept.
        if (entriesByKey.containsKey(key)) {
            return;
        }

        // Create a new zzv
        Bundle bundle = new Bundle();
        JSONObject json = requestParams.credentials;
        // Each credential value is stored as a string; a key whose getString throws is skipped.
        for (Iterator subKeys = json.keys(); subKeys.hasNext();) {
            String subKey = (String)subKeys.next();
            try {
                bundle.putString(subKey, json.getString(subKey));
            } catch (JSONException e) {
            }
        }
        zzv zzv = new zzv(requestParams.adapterClassName, 0L, null, bundle, 
                            requestParams.adSourceName, 
                            requestParams.adSourceId, 
                            requestParams.adSourceInstanceName, 
                            requestParams.adSourceInstanceId);

        // Add the zzv
        try {
            // Location must be from 0 to the list size; an out-of-range location is logged instead
            // of thrown, and the map entry is still added.
            this.entries.add(location, zzv);
        } catch (IndexOutOfBoundsException e) {
            com.google.android.gms.ads.internal.zzv.zzp().h(
                    "AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        this.entriesByKey.put(key, zzv);
    }

    public final void updateEntry(RequestParams requestParams, long timeMillis, zze zze, boolean isSelected) {
        // Check if entry exists
        String key = getEntryKey(requestParams);
        if (!this.entriesByKey.containsKey(key)) {
            return;
        }

        // Update the entry with given values
        if (this.firstResponse == null) {
            this.firstResponse = requestParams;
        }
        zzv zzv = (zzv)this.entriesByKey.get(key);
        zzv.zzb = timeMillis;
        zzv.zzc = zze;
        if (((Boolean) zzbd.zzc().a(ConfigKeys.SELECT_ON_UPDATE)).booleanValue() && isSelected) {
            this.selectedEntry = zzv;
        }
    }
}
