/*
 * Turns a playback state into one event sent to a listener. invoke casts its target to
 * EventDispatcher, so any other target fails with a ClassCastException, and mode picks what is
 * sent. Mode 0 sends a simple event stamped with the dispatcher's current event time. Every other
 * mode sends a player event whose time is taken from the state's error period when one is present.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzin;

public final class ConsumerAdapter implements ListenerEvent {

    public final int mode;

    public final PlaybackState owner;

    public ConsumerAdapter(PlaybackState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void invoke(Object target) {
        int i = mode;
        PlaybackState state = owner;
        EventDispatcher dispatcher = (EventDispatcher) target;
        switch (i) {
            case 0 -> {
                int code = PlayerCore.stateCode;
                boolean active = state.active;
                dispatcher.sendEvent(dispatcher.currentEventTime(), -1, new SimpleListenerEvent(8));
            }
            default -> {
                int code = PlayerCore.stateCode;
                zzin error = state.error;
                EventTimeInfo eventTime;
                // The period-specific time is used only when both the error and its period id are
                // non-null. If either is null, the current event time is used instead.
                if (error != null) {
                    dispatcher.getClass();
                    PeriodId periodId;
                    if ((periodId = error.y) != null) {
                        eventTime = dispatcher.eventTimeFor(periodId);
                    } else {
                        eventTime = dispatcher.currentEventTime();
                    }
                } else {
                    eventTime = dispatcher.currentEventTime();
                }
                dispatcher.sendEvent(eventTime, 10, new PlayerListenerEvent(10));
            }
        }
    }
}
