/*
 * Wraps a child Stream and exposes a MaskingTimeline instead of the child's timeline. Until the
 * child reports a real timeline through dispatch, this is a placeholder built from the child's
 * MediaItem. After that it is the real timeline, with the placeholder period uid mapped to the
 * real one. A period requested before any timeline is ready is held as pendingMediaPeriod and gets
 * its child period only when dispatch runs, at a start position clamped to the period's duration.
 * The flags timelineReady, timelineSeen and prepareCalled carry this state between prepareSource,
 * createPeriod, dispatch and releaseSource, and transform maps real period uids back to the
 * placeholder uid.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

public final class MaskingMediaSource extends ObserverRegistry2 {

    public final Stream mediaSource;

    public final boolean useLazyPreparation;

    public final TimelineWindow window;
    public final TimelinePeriod period;

    /**
     * Replaced on every timeline change; replacedPeriodUid is the real period uid that
     * PLACEHOLDER_UID stands for, and replacedWindowUid is the matching real window uid.
     */
    public MaskingTimeline maskingTimeline;
    /**
     * Set only by createPeriod while no timeline is ready, and only the latest such request is
     * kept; cleared when that period is released.
     */
    public MaskingMediaPeriod pendingMediaPeriod;
    /**
     * timelineReady is true from dispatch until releaseSource; timelineSeen stays true after the
     * first dispatch, even across release, so later timelines keep the uid mapping.
     */
    public boolean timelineReady;
    public boolean timelineSeen;
    /**
     * Ensures the child is subscribed to at most once per preparation; set by prepareSource in
     * eager mode or by the first createPeriod in lazy mode, and cleared by releaseSource.
     */
    public boolean prepareCalled;

    public MaskingMediaSource(final Stream mediaSource, final boolean useLazyPreparation) {
        this.mediaSource = mediaSource;
        if (useLazyPreparation) {
            mediaSource.enable();
        }
        this.useLazyPreparation = useLazyPreparation;
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();

        // The child's refresh error check runs before its MediaItem is read, so an error it throws
        // leaves no instance built.
        mediaSource.maybeThrowSourceInfoRefreshError();

        MediaItem initialItem = mediaSource.getTimeline();
        // Starts from a placeholder timeline with the default window uid and the placeholder
        // period uid, the same pair used whenever no real timeline has been seen.
        this.maskingTimeline = new MaskingTimeline(new PlaceholderTimeline(initialItem), TimelineWindow.DEFAULT_UID, MaskingTimeline.PLACEHOLDER_UID);
    }

    @Override
    public final void releasePeriod(final MediaPeriod mediaPeriod) {
        // Every period passed here must be one this source created.
        MaskingMediaPeriod masked = (MaskingMediaPeriod) mediaPeriod;

        // A pending period that never got a child period has nothing to release in the child.
        if (masked.mediaPeriod != null) {
            Stream source = masked.mediaSource;
            // getClass() throws NullPointerException if the period was never bound to a source.
            source.getClass();

            source.releasePeriod(masked.mediaPeriod);
        }

        // Releasing the pending period also cancels its later creation in dispatch.
        if (mediaPeriod == pendingMediaPeriod) {
            pendingMediaPeriod = null;
        }
    }

    @Override
    public final MediaItem getTimeline() {
        return mediaSource.getTimeline();
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        mediaSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public final void prepareSource(final Executor2 executor) {
        this.executor = executor;
        // The event handler is bound to the calling thread's Looper, so this must run on a thread
        // that has one.
        Looper looper = Looper.myLooper();
        Checks.checkNotNull(looper);
        eventHandler = new Handler(looper, null);

        // Eager mode subscribes to the child now; lazy mode waits for the first createPeriod.
        if (!useLazyPreparation) {
            prepareCalled = true;
            subscribe(null, mediaSource);
        }
    }

    @Override
    public final void releaseSource() {
        // timelineSeen and maskingTimeline are kept, so a re-prepared source keeps the last uid
        // mapping.
        timelineReady = false;
        prepareCalled = false;

        super.releaseSource();
    }

    @Override
    public final void refreshSourceInfo(final MediaItem mediaItem) {
        // Once a real timeline exists, only its media item is swapped and the mapping is kept;
        // before that, a fresh placeholder is built from the new item.
        if (timelineSeen) {
            MaskingTimeline current = maskingTimeline;
            maskingTimeline = new MaskingTimeline(new UpdatedMediaItemTimeline(maskingTimeline.timeline, mediaItem), current.replacedWindowUid, current.replacedPeriodUid);
        }
        else {
            maskingTimeline = new MaskingTimeline(new PlaceholderTimeline(mediaItem), TimelineWindow.DEFAULT_UID, MaskingTimeline.PLACEHOLDER_UID);
        }

        mediaSource.refreshSourceInfo(mediaItem);
    }

    @Override
    public final void enable() {
        mediaSource.enable();
    }

    @Override
    public final void dispatch(final Object element, final Stream stream, final Observer2 timeline) {
        Event2 maskedMediaPeriodSourceInfo = null;

        // Already ready: adopts the new timeline with the existing mapping and clamps the pending
        // period's override position against it again.
        if (timelineReady) {
            MaskingTimeline current = maskingTimeline;
            maskingTimeline = new MaskingTimeline(timeline, current.replacedWindowUid, current.replacedPeriodUid);
            if (pendingMediaPeriod != null) {
                updateStartPosition(pendingMediaPeriod.preparePositionOverrideUs);
            }
        }
        else if (timeline.isEmpty()) {
            maskingTimeline =
                    timelineSeen
                            ? new MaskingTimeline(timeline, maskingTimeline.replacedWindowUid, maskingTimeline.replacedPeriodUid)
                            : new MaskingTimeline(timeline, TimelineWindow.DEFAULT_UID, MaskingTimeline.PLACEHOLDER_UID);
        }
        else {
            // First non-empty timeline after a release or at startup: reads window 0 and resolves
            // the period and position to start at.
            TimelineWindow window = this.window;
            timeline.getWindow(0, window, 0);

            Object windowUid = window.uid;
            // Starts at 0, and takes the pending period's requested start when there is one.
            long defaultPositionUs = 0;

            if (pendingMediaPeriod != null) {
                long periodPositionUs = pendingMediaPeriod.preparePositionUs;
                maskingTimeline.getPeriodByUid(pendingMediaPeriod.id.periodUid, period);
                maskingTimeline.getWindow(0, window, 0);
                defaultPositionUs = periodPositionUs == 0 ? 0 : periodPositionUs;
            }

            Pair<Object, Long> periodPositionUs = timeline.getPeriodPositionUs(window, period, 0, defaultPositionUs);
            Object periodUid = periodPositionUs.first;
            long contentPositionUs = periodPositionUs.second;
            // Before any timeline was seen, window 0's uid and the resolved period uid become the
            // real ids behind the placeholders.
            maskingTimeline =
                    timelineSeen
                            ? new MaskingTimeline(timeline, maskingTimeline.replacedWindowUid, maskingTimeline.replacedPeriodUid)
                            : new MaskingTimeline(timeline, windowUid, periodUid);

            // The pending period gets an id only if its uid is found in the new timeline; its
            // placeholder uid is then replaced with the real period uid.
            if (pendingMediaPeriod != null && updateStartPosition(contentPositionUs)) {
                Event2 pendingPeriodInfo = pendingMediaPeriod.id;
                Object pendingPeriodUid = pendingPeriodInfo.periodUid;

                maskedMediaPeriodSourceInfo =
                        pendingPeriodInfo.copyWithPeriodUid(
                                maskingTimeline.replacedPeriodUid != null && pendingPeriodUid.equals(MaskingTimeline.PLACEHOLDER_UID)
                                        ? maskingTimeline.replacedPeriodUid
                                        : pendingPeriodUid);
            }
        }
        timelineSeen = true;
        timelineReady = true;

        publishTimeline(maskingTimeline);
        // Non-null only when the first-timeline branch placed the pending period.
        if (maskedMediaPeriodSourceInfo != null) {
            pendingMediaPeriod.getClass();
            pendingMediaPeriod.createPeriod(maskedMediaPeriodSourceInfo);
        }
    }

    @Override
    public final void onEvent(final Object event) {
        // ignored
    }

    @Override
    public final void onTick(long maxProgress, final Object element) {
        // ignored
    }

    @Override
    public final Event2 transform(final Object element, final Event2 event2) {
        // Reverses the mapping that createPeriod applies: with replacedPeriodUid R, an event for R
        // comes out tagged PLACEHOLDER_UID, and other uids pass through unchanged.
        Object initialUid = maskingTimeline.replacedPeriodUid;
        Object uid = event2.periodUid;

        if (initialUid != null && initialUid.equals(uid)) {
            uid = MaskingTimeline.PLACEHOLDER_UID;
        }

        return event2.copyWithPeriodUid(uid);
    }

    @Override
    public final MaskingMediaPeriod createPeriod(final Event2 periodId, final Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod maskedPeriod = new MaskingMediaPeriod(periodId, allocator, startPositionUs);
        // A new period must not already have a source; it is bound to the child here.
        Checks.checkState(maskedPeriod.mediaSource == null);
        maskedPeriod.mediaSource = mediaSource;

        // With a timeline ready, the child period is created at once, with the placeholder uid
        // swapped for the real one; otherwise creation waits for dispatch, and the first such
        // request subscribes to the child.
        if (timelineReady) {
            Object periodUid = periodId.periodUid;
            Object uid = maskingTimeline.replacedPeriodUid != null && periodUid.equals(MaskingTimeline.PLACEHOLDER_UID) ? maskingTimeline.replacedPeriodUid : periodUid;
            maskedPeriod.createPeriod(periodId.copyWithPeriodUid(uid));
        }
        else {
            pendingMediaPeriod = maskedPeriod;
            if (!prepareCalled) {
                prepareCalled = true;
                subscribe(null, mediaSource);
            }
        }

        return maskedPeriod;
    }

    /**
     * Returns false and changes nothing if the pending period's uid is not in the current
     * timeline; otherwise stores a start position clamped to that period's duration. Requires
     * pendingMediaPeriod to be non-null.
     */
    public final boolean updateStartPosition(final long newStartPositionUs) {
        MaskingMediaPeriod mediaPeriod = pendingMediaPeriod;

        int newPeriodIndex = maskingTimeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (newPeriodIndex == -1) {
            return false;
        }

        MaskingTimeline timeline = maskingTimeline;
        TimelinePeriod period = this.period;

        timeline.getPeriod(newPeriodIndex, period, false);

        long durationUs = period.durationUs;
        // The sentinel -9223372036854775807L means an unset duration and keeps the position as is.
        // A position at or past the end becomes durationUs - 1, floored at 0: a duration of
        // 10,000,000 with a request of 12,000,000 gives 9,999,999.
        long clampedStartPositionUs = durationUs == -9223372036854775807L || newStartPositionUs < durationUs
                ? newStartPositionUs
                : Math.max(0, durationUs - 1);

        mediaPeriod.preparePositionOverrideUs = clampedStartPositionUs;
        return true;
    }

}
