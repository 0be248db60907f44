/*
 * Turns media load callbacks into timestamped playback snapshots and delivers them to registered
 * listeners. Each load callback resolves a PlaybackSnapshot for its window index and period id
 * through resolveEventTime. sendEvent then stores the snapshot under its event code and queues and
 * flushes it on the listener set. Snapshots read positions from the player given to setPlayer and
 * from the period map and the playing and reading entries of mediaPeriodQueue. Every path
 * dereferences the player, so setPlayer must run before any event, or a NullPointerException is
 * thrown. The window and period fields are scratch objects that every lookup reuses rather than
 * allocating its own.
 */
package com.welsavex.base;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;

public final class MediaEventDispatcher implements MediaSourceEventListener, AnalyticsListener {
    public final HandlerFactory clock;
    public final Window window;
    public final Period period;
    public Scheduler playerHandler;
    public final HttpRequestInfo mediaPeriodQueue;
    public ListenerSet listeners;
    /**
     * Latest snapshot per event code; each sendEvent overwrites the entry for its code.
     */
    public final SparseArray eventTimes;
    public GradientPaint player;
    public boolean released;

    public MediaEventDispatcher(HandlerFactory clock) {
        super();
        clock.getClass();
        this.clock = clock;
        String TAG = LogTags.TAG;
        // Listeners are first bound to the calling thread's looper, or to the main looper when the
        // thread has none; setPlayer later rebuilds the set on the player's looper.
        Looper dummy = Looper.myLooper();
        if (dummy == null) {
            dummy = Looper.getMainLooper();
        }

        listeners = new ListenerSet(dummy, clock, new EventMessageK(10));

        period = new Period();
        window = new Window();
        mediaPeriodQueue = new HttpRequestInfo(period);
        eventTimes = new SparseArray();
    }

    @Override
    public final void onLoadStarted(int i, Event2 mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i5) {
        // Code 1000 marks a load start; the sibling callbacks use 1001 for canceled, 1002 for
        // completed, 1003 for error and 1004 for upstream discarded.
        sendEvent(resolveEventTime(i, mediaPeriodId), 1000, new EventMessageA(13));
    }

    @Override
    public final void onUpstreamDiscarded(int i, Event2 mediaPeriodId, MediaLoadData mediaLoadData) {
        PlaybackSnapshot eventTime2 = resolveEventTime(i, mediaPeriodId);
        // The same snapshot is passed as the event time and into the Pool message, so both carry
        // identical timing.
        sendEvent(eventTime2, 1004, new Pool(eventTime2, 14, mediaLoadData));
    }

    @Override
    public final void onLoadCompleted(int i, Event2 mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(resolveEventTime(i, mediaPeriodId), 1002, new EventMessageO(10));
    }

    @Override
    public final void onLoadError(
            int i,
            Event2 mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException iOException,
            boolean wasCanceled
    ) {
        PlaybackSnapshot eventTime2 = resolveEventTime(i, mediaPeriodId);
        // Besides the snapshot, the error message carries the load info, the exception and the
        // canceled flag.
        sendEvent(
                eventTime2,
                1003,
                new LoadErrorMessage(eventTime2, loadEventInfo, mediaLoadData, iOException, wasCanceled)
        );
    }

    @Override
    public final void onLoadCanceled(int i, Event2 mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(resolveEventTime(i, mediaPeriodId), 1001, new EventMessageB(11));
    }

    /**
     * Sets the player for which events are dispatched.
     *
     * @param player The player.
     * @param looper The looper associated with the player's thread.
     */
    public final void setPlayer(final Player player, Looper looper) {
        // Switching players is allowed only while the period queue holds no periods; the first
        // call always passes because player is still null.
        Checks.checkState(this.player == null || ((ReadOnlyList) mediaPeriodQueue.periods).isEmpty());
        // Fails fast with NullPointerException on a null player.
        player.getClass();
        this.player = player;
        playerHandler = clock.newScheduler(looper, null);
        ListenerSet listeners = this.listeners;
        // Rebuilds the listener set on the player's looper, keeping the existing listeners,
        // handler factory and exception setting, and passes a DecoderInputBuffer built from this
        // dispatcher and the player.
        this.listeners = new ListenerSet(
                listeners.listenerSet,
                looper,
                listeners.handlerFactory,
                new DecoderInputBuffer(this, 10, player),
                listeners.throwsOnException
        );
    }

    /**
     * Returns the {@link PlaybackSnapshot} for the currently playing media item.
     */
    public final PlaybackSnapshot getCurrentMediaPeriodEventTime() {
        // When the queue has no playing period, getEventTime falls back to the player's current
        // window.
        return getEventTime((Event2) mediaPeriodQueue.playing);
    }

    /**
     * Generated a new {@link PlaybackSnapshot} for the specified timeline, window index and media period
     * id.
     *
     * @param timeline       The timeline to create an event time for.
     * @param windowIndex    The window index if the timeline.
     * @param mediaPeriodId  The media period id, or null if the event time is not associated with a
     *                       specific media period.
     */
    public final PlaybackSnapshot generateEventTime(
            Observer2 timeline,
            int windowIndex,
            Event2 mediaPeriodId
    ) {
        // An empty timeline cannot hold the period, so the id is dropped and the snapshot refers
        // to no period.
        if (true == timeline.isEmpty()) {
            mediaPeriodId = null;
        }

        clock.getClass();
        // Time comes straight from SystemClock.elapsedRealtime; clock is only null-checked here.
        long uptimeMs = SystemClock.elapsedRealtime();
        boolean current = timeline.equals(player.getCurrentTimeline());

        long mediaTimeUs;

        int adIndexInAdGroup = 0;
        // adIndexInAdGroup is set to 1 only when the snapshot targets the player's current
        // timeline and current window; below it serves purely as that flag.
        if (current && windowIndex == player.getCurrentMediaItemIndex()) {
            adIndexInAdGroup = 1;
        }

        // For an ad period, the live position is used only when the player is on that exact ad
        // group and ad index; any other ad gets 0. For example, a player at group 1, index 0 with
        // a period at group 1, index 1 gives 0.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            if (adIndexInAdGroup != 0
                    && player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex
                    && player.getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup) {
                mediaTimeUs = player.getCurrentPosition();
            } else {
                mediaTimeUs = 0;
            }
        } else {
            // Content in the current window reads the content position; other non-empty timelines
            // fetch their window into the shared window object; an empty timeline gives 0.
            if (adIndexInAdGroup != 0) {
                mediaTimeUs = player.getContentPosition();
            } else if (!timeline.isEmpty()) {
                timeline.getWindow(windowIndex, window, 0)
                        .getClass();
                mediaTimeUs =
                        LogTags.usToMs(
                                0L
                        );
            } else {
                mediaTimeUs = 0;
            }
        }
        // The player-side values (current timeline and index, playing period, content position and
        // buffered duration) are read at this moment, next to the requested ones.
        return new PlaybackSnapshot(
                uptimeMs,
                timeline,
                windowIndex,
                mediaPeriodId,
                mediaTimeUs,
                player.getCurrentTimeline(),
                player.getCurrentMediaItemIndex(),
                (Event2) mediaPeriodQueue.playing,
                player.getContentPosition(),
                player.getTotalBufferedDuration());
    }

    public final void sendEvent(
            PlaybackSnapshot eventTime, int eventFlag, EventCallback event) {
        // Recorded before delivery, so eventTimes already holds this snapshot while listeners run.
        eventTimes.put(eventFlag, eventTime);
        ListenerSet listeners = this.listeners;
        // The event is queued and the queue is flushed within the same call.
        listeners.queueEvent(eventFlag, event);
        listeners.flushEvents();
    }

    /**
     * Looks up the timeline recorded for the period in the queue's period map. A null or unknown
     * id skips to the player's current window and timeline.
     */
    public final PlaybackSnapshot getEventTime(Event2 mediaPeriodId) {
        player.getClass();
        Observer2 timeline =
                mediaPeriodId == null
                        ? null
                        : (Observer2) ((ReadOnlyMap) mediaPeriodQueue.periodMap).get(mediaPeriodId);
        if (mediaPeriodId != null && timeline != null) {
            // The window index comes from the period's own entry in that timeline, looked up by
            // its uid into the shared period object.
            return generateEventTime(
                    timeline,
                    timeline.getPeriodByUid(mediaPeriodId.periodUid, period).windowIndex,
                    mediaPeriodId);
        }
        int currentWindowIndex = player.getCurrentMediaItemIndex();
        Observer2 currentTimeline = player.getCurrentTimeline();
        // A stale index is paired with the empty timeline, so generateEventTime never asks it for
        // that window. For example, index 3 on a timeline with 2 windows uses EMPTY.
        if (currentWindowIndex >= currentTimeline.getWindowCount()) {
            currentTimeline = Observer2.EMPTY;
        }
        return generateEventTime(currentTimeline, currentWindowIndex, null);
    }

    public final PlaybackSnapshot resolveEventTime(int windowIndex, Event2 mediaPeriodId) {
        GradientPaint player = this.player;
        player.getClass();
        // Periods missing from the queue's map still get a snapshot, but with the empty timeline,
        // which makes generateEventTime drop the period id too.
        if (mediaPeriodId != null) {
            boolean isInPlayerTimeline = (Observer2) ((ReadOnlyMap) mediaPeriodQueue.periodMap).get(mediaPeriodId) != null;
            return isInPlayerTimeline
                    ? getEventTime(mediaPeriodId)
                    : generateEventTime(Observer2.EMPTY, windowIndex, mediaPeriodId);
        }
        Observer2 timeline = player.getCurrentTimeline();
        // Same stale-index guard as in getEventTime.
        if (windowIndex >= timeline.getWindowCount()) {
            timeline = Observer2.EMPTY;
        }
        return generateEventTime(timeline, windowIndex, /* mediaPeriodId= */ null);
    }

    public final PlaybackSnapshot getReadingMediaPeriodEventTime() {
        // Uses the queue's reading period, or the current window when there is none.
        return getEventTime((Event2) mediaPeriodQueue.reading);
    }
}
