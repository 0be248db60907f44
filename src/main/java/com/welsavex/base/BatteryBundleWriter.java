/*
 * Writes a battery snapshot into nested bundles: the first bundle of a BundlePair gets a "device"
 * bundle, which holds a "battery" bundle with the charge flag and level fixed at construction.
 */
package com.welsavex.base;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriter {
    public final double batteryLevel;
    public final boolean isCharging;

    public BatteryBundleWriter(double batteryLevel, boolean isCharging) {
        this.batteryLevel = batteryLevel;
        this.isCharging = isCharging;
    }

    @Override
    public final void ignore(Object obj) {
    }

    @Override
    public final void putDeviceInfo(Object obj) {
        BundlePair bundlePair = (BundlePair) obj;
        Bundle first = bundlePair.first;
        Bundle deviceBundle = BundleUtils.getOrCreateBundle(first, "device");
        first.putBundle("device", deviceBundle);
        // Each nested bundle is put back into its parent after getOrCreateBundle, so a newly made
        // bundle is actually stored.
        Bundle batteryBundle = BundleUtils.getOrCreateBundle(deviceBundle, "battery");
        deviceBundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", this.isCharging);
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }
}
