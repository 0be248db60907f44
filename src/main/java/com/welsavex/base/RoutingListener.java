package com.welsavex.base;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioRoutingTracker owner;

    public RoutingListener(AudioRoutingTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        AudioRoutingTracker tracker = this.owner;
        // Events that arrive after the tracker clears routingListener are dropped.
        if ((RoutingListener) tracker.routingListener != null) {
            AudioDeviceInfo routedDevice = audioRouting.getRoutedDevice();
            if (routedDevice != null) {
                ((RoutingCallback) tracker.callback).onRoutedDeviceChanged(routedDevice);
            }
        }
    }
}
