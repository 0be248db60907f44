/*
 * Runnable whose kind picks one of two jobs over three untyped slots. Kind 0 posts a request to a
 * host's handler and may fire its trigger. Any other kind sends a load event to a player's
 * analytics collector. The slots are cast according to the kind, so the objects passed in must
 * match the kind chosen at construction.
 */
package com.welsavex.base;

import android.os.Handler;

public final class DeferredTask implements Runnable
{
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object v, Object v2, Object v3, int kind) {
        this.kind = kind;
        this.first = v;
        this.second = v2;
        this.third = v3;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                TaskHost target = (TaskHost) first;
                TaskRequest request = (TaskRequest) second;
                TaskConstraints info = (TaskConstraints) third;

                // Kind 0 wraps the request in a KindRunnable of kind 15 and posts it. The trigger
                // fires only when the constraints' network requirement is something other than
                // NOT_REQUIRED.
                KindRunnable task = new KindRunnable(15, request);
                ((Handler) target.handler).post(task);
                if ((NetworkRequirement) info.network != NetworkRequirement.NOT_REQUIRED) {
                    ((Trigger) target.trigger).fire();
                }
                return;
            }
        }

        // Every kind other than 0 falls through to here. The event is stamped with the collector's
        // current time and sent with code 1009, together with a call that carries the load details
        // and session.
        PlayerHolder holder = (PlayerHolder) first;
        LoadEventDetails callback = (LoadEventDetails) second;
        LoadSession session = (LoadSession) third;
        String tag = PlatformInfo.NAME;
        EventCollector events = holder.owner.player.analytics;
        EventStamp event = events.currentEventTime();
        events.sendEvent(event, 1009, new LoadEventCall(event, callback, session));
    }
}
