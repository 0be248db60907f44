package com.welsavex.base;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzayu;
import com.microsoft.appcenter.crashes.Crashes;

/**
 * One Runnable type for several tasks. kind selects what target is cast to and how flag is used.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public TaskRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                Crashes crashes = (Crashes) target;
                // Nothing happens when the u collection is empty. Both flag branches do the same
                // thing, under the Crashes instance lock.
                if (crashes.u.size() > 0) {
                    if (flag) {
                        synchronized (crashes) {
                            crashes.l(new IndexedTask(7, crashes));
                        }
                    } else {
                        synchronized (crashes) {
                            crashes.l(new IndexedTask(7, crashes));
                        }
                    }
                }
            }
            case 1 -> {
                StateOwner owner = (StateOwner) target;
                // The thread check runs before the state is touched.
                ThreadGuard.check();
                BooleanState state = (BooleanState) owner.state;
                boolean previous = state.value;
                // The new value is always stored. The listener is called only when the value
                // actually changes.
                state.value = flag;
                if (previous != flag) {
                    ((BooleanListener) state.listener).onChanged(flag);
                }
            }
            case 2 -> ((FlagConsumer) target).onFlag(flag);
            case 3 -> recordCustomClick((CustomClickRecorder) target, flag);
            // Any kind above 3 takes this path. Event 23 is queued and flushed only when
            // optionEnabled changes.
            default -> {
                PlayerOptionUpdater updater = (PlayerOptionUpdater) target;
                PlayerCore core = updater.holder.core;
                if (core.optionEnabled != flag) {
                    core.optionEnabled = flag;
                    EventDispatcher dispatcher = core.listeners;
                    dispatcher.queueEvent(23, new EventAction(6));
                    dispatcher.flushEvents();
                }
            }
        }
    }

    /**
     * If no ad view is set, this only logs a message and records no click.
     */
    private static void recordCustomClick(CustomClickRecorder target, boolean flag) {
        zzayu source = target.adView;
        if (source == null) {
            zzo.zze("Ad should be associated with an ad view before calling recordCustomClickGesture()");
        } else {
            target.clickHandler.recordClick(null, ((AdViewSource) source).getContainerView(),
                    ((AdViewSource) target.adView).getClickableViews(),
                    ((AdViewSource) target.adView).getNonClickableViews(), flag, target.clickTarget(), 0);
        }
    }
}
