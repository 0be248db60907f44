/*
 * Listens to ad pipeline phases in one of two modes fixed by the constructor. Mode 0 looks each
 * phase up in a map and records that phase's started, finished or failed event, ignoring phases
 * not in the map. Mode 1 works only while the LATENCY_TRACKING flag is on. It stamps renderer and
 * load times on a LatencyTimer and submits a report task once a loader or server-transaction phase
 * finishes. source and sink hold mode-specific objects, so they are cast in each call.
 */
package com.welsavex.base;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.zzv;

import java.util.Map;

public final class LoadTimingListener implements EventListener2 {

    /**
     * 0: 按阶段向记录器上报事件; 1: 统计加载与渲染耗时
     */
    public final int mode;

    /**
     * The phase-to-PhaseEvents map in mode 0, the LatencyTimer in mode 1.
     */
    public final Object source;
    /**
     * The EventRecorder in mode 0, the LatencyReporter in mode 1.
     */
    public final Object sink;

    @Override public final void onStarted(AdPhase phase, String label) {
        switch (mode) {
            case 0:
                Map phaseEvents = (Map)source;
                if (phaseEvents.containsKey(phase)) {
                    ((EventRecorder)sink).record(((PhaseEvents)phaseEvents.get(phase)).startedEvent);
                }
                return;
            default:
                // The flag is read on every call, so turning it off stops tracking at once.
                if (((Boolean)zzbd.zzc().a(ConfigKeys.LATENCY_TRACKING)).booleanValue() && AdPhase.RENDERER == phase) {
                    LatencyTimer timer = (LatencyTimer) source;
                    // A start time of 0 means none has been stamped yet, so no elapsed time is
                    // stored. A stamp at 1000 ms followed by a renderer start at 1250 ms stores
                    // 250.
                    if (timer.getStartTime() != 0L) {
                        ((ClockImpl)zzv.zzD()).getClass();
                        // The ClockImpl cast and getClass before this fail only if the clock is
                        // null or of another type. The time itself is SystemClock.elapsedRealtime,
                        // in milliseconds since boot.
                        long elapsed = SystemClock.elapsedRealtime() - timer.getStartTime();
                        // Every branch locks the timer first and then the field's own lock, in the
                        // same order each time.
                        synchronized (timer) {
                            synchronized (timer.elapsedTimeLock) {
                                timer.elapsedTime = elapsed;
                            }
                        }
                    }
                }
        }
    }

    @Override public final void onFinished(AdPhase phase, String label) {
        switch (mode) {
            case 0:
                Map phaseEvents = (Map)source;
                if (phaseEvents.containsKey(phase)) {
                    ((EventRecorder)sink).record(((PhaseEvents)phaseEvents.get(phase)).finishedEvent);
                }
                return;
            default:
                if (((Boolean)zzbd.zzc().a(ConfigKeys.LATENCY_TRACKING)).booleanValue()) {
                    // A finished renderer phase stamps the start time that later renderer starts
                    // and failures measure from.
                    if (AdPhase.RENDERER == phase) {
                        LatencyTimer timer = (LatencyTimer) source;
                        ((ClockImpl)zzv.zzD()).getClass();
                        long time = SystemClock.elapsedRealtime();
                        synchronized (timer) {
                            synchronized (timer.startTimeLock) {
                                timer.startTime = time;
                            }
                        }
                    } else if (AdPhase.PRELOADED_LOADER == phase || AdPhase.SERVER_TRANSACTION == phase) {
                        LatencyTimer timer = (LatencyTimer) source;
                        ((ClockImpl)zzv.zzD()).getClass();
                        long time = SystemClock.elapsedRealtime();
                        synchronized (timer) {
                            synchronized (timer.loadTimeLock) {
                                timer.loadTime = time;
                            }
                        }
                        LatencyReporter filler = (LatencyReporter) sink;
                        long totalLatency = timer.getTotalLatency();
                        // The task gets the reporter, the total latency and the fixed value 7, and
                        // is handed to the reporter's executor.
                        ReportTask sender = new ReportTask(filler, totalLatency, 7);
                        ((Pool)filler.executor).execute(sender);
                    }
                }
        }
    }

    @Override public final void onFailed(AdPhase phase, String label, Throwable error) {
        switch (mode) {
            case 0:
                Map phaseEvents = (Map)source;
                if (phaseEvents.containsKey(phase)) {
                    ((EventRecorder)sink).record(((PhaseEvents)phaseEvents.get(phase)).failedEvent);
                }
                return;
            default:
                if (((Boolean)zzbd.zzc().a(ConfigKeys.LATENCY_TRACKING)).booleanValue() && AdPhase.RENDERER == phase) {
                    LatencyTimer timer = (LatencyTimer) source;
                    if (timer.getStartTime() != 0L) {
                        ((ClockImpl)zzv.zzD()).getClass();
                        long elapsed = SystemClock.elapsedRealtime() - timer.getStartTime();
                        synchronized (timer) {
                            synchronized (timer.elapsedTimeLock) {
                                timer.elapsedTime = elapsed;
                            }
                        }
                    }
                }
        }
    }

    /**
     * Neither mode reacts to messages.
     */
    @Override public final void onMessage(String message) {
        switch (mode) {
            case 0:
            default:
        }
    }

    private final void onEventStarted(String eventId) {

    }

    private final void onEventFinished(String eventId) {

    }

    public LoadTimingListener(EventRecorder recorder, Map phaseEvents) {
        mode = 0;
        source = phaseEvents;
        sink = recorder;
    }

    public LoadTimingListener(LatencyTimer timer, LatencyReporter reporter) {
        mode = 1;
        source = timer;
        sink = reporter;
    }
}
