/*
 * Records ad timing on a shared AdTracker. The load time comes from the injected clock, while
 * impression, click, close and first-frame times come from the tracker's own clock. Handlers
 * always lock tracker.lock first, then the batch lock, then the counters lock, so the nesting
 * never inverts. Impression, click, close and first-frame timing is ignored until a load time
 * other than -1 has been stored. Changed timestamps are pushed with batch.record(tracker), and
 * several callbacks are left empty.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.internal.ads.zzbvz;

import java.util.LinkedList;

/**
 * Records the timing of ad lifecycle events in an {@link AdTracker}.
 */
public final class AdTimingListener implements FormProcessorLike, zza, AdLoadListener,
        AdLifecycleListener, EventListener, AdStatusListener {
    /**
     * Supplies only the load time; every later timestamp is read from tracker.clock instead.
     */
    public final Clock clock;
    public final AdTracker tracker;

    public AdTimingListener(Clock clock, AdTracker adVisibilityTrackerInfo) {
        this.clock = clock;
        this.tracker = adVisibilityTrackerInfo;
    }

    @Override
    public final void onLoadFinished(RequestContext info) {
        AdTracker tracker = this.tracker;
        long elapsedRealtime = this.clock.elapsedRealtime();
        synchronized (tracker.lock) {
            tracker.loadedTime = elapsedRealtime;
            // A reading of -1 is stored but not recorded, so the tracker still counts as not
            // loaded.
            if (elapsedRealtime != -1L) {
                tracker.batch.record(tracker);
            }
        }
    }

    @Override
    public final void onConfigReady(AdConfigParcel adResponse) {

    }

    @Override
    public final void onAppStateChanged(boolean inForeground) {

    }

    @Override
    public final void onVolumeChanged(boolean isVolumeMuted) {

    }

    @Override
    public final void onAdPaused(AdEvent event) {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            AdTrackerBatch trackedValue = tracker.batch;
            synchronized (trackedValue.lock) {
                // Pausing and stopping both only refresh the batch counters; no timestamp is kept
                // for either.
                trackedValue.counters.refresh();
            }
        }
    }

    @Override
    public final void onAdResumed(AdEvent event) {

    }

    @Override
    public final void onAdStopped(AdEvent event) {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            AdTrackerBatch trackedValue = tracker.batch;
            synchronized (trackedValue.lock) {
                trackedValue.counters.refresh();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            // A load time of -1 means the ad has not been loaded yet.
            if (tracker.loadedTime != -1L && tracker.impressionTime == -1L) {
                // Only the first impression after load is timed: with a load at 100 and
                // impressions at 500 and 900, impressionTime stays 500.
                tracker.impressionTime = tracker.clock.elapsedRealtime();
                tracker.batch.record(tracker);
            }
            // The impression counter rises on every call, even before load or after the first
            // impression was timed.
            AdTrackerBatch trackedValue = tracker.batch;
            synchronized (trackedValue.lock) {
                AdTrackerCounters adVisibilityStats = trackedValue.counters;
                synchronized (adVisibilityStats.lock) {
                    adVisibilityStats.impressions++;
                }
            }
        }
    }

    @Override
    public final void onAdClicked() {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            if (tracker.loadedTime != -1L) {
                // onAdClosed later sets this click's end time, but only while it is still -1 and
                // the click is the last one.
                ClickRecord click = new ClickRecord(tracker);
                click.startTime = click.tracker.clock.elapsedRealtime();
                tracker.clicks.add(click);
                tracker.clickCount += 1L;
                AdTrackerBatch trackedValue = tracker.batch;
                synchronized (trackedValue.lock) {
                    AdTrackerCounters adVisibilityStats = trackedValue.counters;
                    synchronized (adVisibilityStats.lock) {
                        adVisibilityStats.clicks++;
                    }
                }
                // Record runs after the batch lock is released, while the tracker lock is still
                // held.
                trackedValue.record(tracker);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            if (tracker.loadedTime != -1L) {
                LinkedList clicks = tracker.clicks;
                // With two clicks and one close, only the second click's end time is set; the
                // first keeps whatever it had.
                if (!clicks.isEmpty()) {
                    // Ends the most recent click if it is still open.
                    ClickRecord last = (ClickRecord) clicks.getLast();
                    if (last.endTime == -1L) {
                        last.endTime = last.tracker.clock.elapsedRealtime();
                        tracker.batch.record(tracker);
                    }
                }
            }
        }
    }

    @Override
    public final void onAdFirstFrame() {
        AdTracker tracker = this.tracker;
        synchronized (tracker.lock) {
            if (tracker.loadedTime != -1L) {
                // Every call after load overwrites the previous first-frame time, and no record
                // call follows.
                tracker.firstFrameTime = tracker.clock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void onEventReceived(zzbvz event, String msgType, String json) {
        // no-op
    }

    @Override
    public final void onAdLeftApplication() {

    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdCompleted() {

    }

    @Override
    public final void onAdLoaded() {

    }

    @Override
    public final void onAdDismissed() {

    }
}
