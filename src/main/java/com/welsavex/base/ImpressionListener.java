/*
 * Counts ad impressions into a shared tracker, but only when the request settings enable event
 * tracking; every other event is ignored.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbvz;

public final class ImpressionListener implements EventListener {

    public final AdTrackerBatch tracker;
    public final RequestParams settings;

    public ImpressionListener(RequestParams settings, AdTrackerBatch tracker) {
        this.settings = settings;
        this.tracker = tracker;
    }

    @Override
    public final void onEventReceived(zzbvz event, String callId, String data) {

    }

    @Override
    public final void onAdImpression() {
        if (settings.trackEvents) {
            // The tracker lock is taken first and the stats lock inside it; the non-atomic
            // `count++` runs only while both are held.
            synchronized (tracker.lock) {
                TrackerStats stats = tracker.stats;
                synchronized (stats.lock) {
                    stats.count++;
                }
            }
        }
    }

    @Override public final void onAdLoaded() {}
    @Override public final void onAdOpened() {}
    @Override public final void onAdClosed() {}
    @Override public final void onAdLeftApplication() {}
}
