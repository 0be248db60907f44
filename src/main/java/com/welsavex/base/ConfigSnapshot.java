/*
 * Holds a snapshot of configuration made of seven boolean switches, a sparse map of per-key maps
 * and a sparse set of flags, all in final fields. The builder constructor copies each of the
 * builder's inner maps into a new HashMap and clones its flag array, so later edits to the
 * builder's containers do not reach the snapshot.
 */
package com.welsavex.base;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class ConfigSnapshot extends BaseConfig {
    public final SparseArray mapByKey;
    public final SparseBooleanArray flags;
    public final boolean useCache;
    public final boolean useDisk;
    public final boolean useMemory;
    public final boolean useNetwork;
    public final boolean useLogging;
    public final boolean useTracking;
    public final boolean useCompression;

    /**
     * Default snapshot: every switch is on, and the map and flag set are empty.
     */
    public ConfigSnapshot() {
        this.mapByKey = new SparseArray();
        this.flags = new SparseBooleanArray();
        this.useCache = true;
        this.useDisk = true;
        this.useMemory = true;
        this.useNetwork = true;
        this.useLogging = true;
        this.useTracking = true;
        this.useCompression = true;
    }

    public ConfigSnapshot(ConfigBuilder builder) {
        super(0);
        this.copyFrom(builder);
        this.useCache = builder.useCache;
        this.useDisk = builder.useDisk;
        this.useMemory = builder.useMemory;
        this.useNetwork = builder.useNetwork;
        this.useLogging = builder.useLogging;
        this.useTracking = builder.useTracking;
        this.useCompression = builder.useCompression;
        SparseArray source = builder.mapByKey;
        SparseArray sparseArray = new SparseArray();
        for (int i = 0; i < source.size(); ++i) {
            // Each value is cast to Map and copied into its own HashMap, so a value that is not a
            // Map throws ClassCastException. The keys are written back in the ascending order that
            // keyAt walks.
            sparseArray.put(source.keyAt(i), (Object)new HashMap((Map)source.valueAt(i)));
        }
        this.mapByKey = sparseArray;
        SparseBooleanArray builderFlags = builder.flags;
        this.flags = builderFlags.clone();
    }

}
