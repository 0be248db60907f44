package com.welsavex.base;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzayu;
import com.microsoft.appcenter.crashes.Crashes;

import java.lang.reflect.Field;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * One Runnable type for several tasks. kind selects what target is cast to and how flag is used.
 * Kinds 10 to 12 are the TaskRunner modes 0 to 2, and kind 14 resumes a coroutine with an error.
 */
public final class TaskRunnable implements Runnable {
    /** First kind used by the TaskRunner constructor; the runner mode is added to it. */
    public static final int RUNNER_KIND = 10;
    /** Kind that resumes a Continuation target with the stored error. */
    public static final int RESUME_WITH_ERROR = 14;

    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int mode;
    public final TaskRunner runner;
    public final Throwable error;

    public TaskRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.mode = -1;
        this.runner = null;
        this.error = null;
    }

    public TaskRunnable(TaskRunner runner, int mode) {
        this.mode = mode;
        this.runner = runner;
        this.kind = RUNNER_KIND + Math.min(Math.max(mode, 0), 2);
        this.target = runner;
        this.flag = false;
        this.error = null;
    }

    /**
     * Kind 14: target is a Continuation that is resumed with error as a failed result.
     */
    public TaskRunnable(Object target, int kind, Throwable error) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
        this.mode = -1;
        this.runner = null;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                Crashes crashes = (Crashes) target;
                // Nothing happens when no error report is pending. The flag chooses between sending
                // and not sending, under the Crashes instance lock.
                if (unprocessedReportCount(crashes) > 0) {
                    if (flag) {
                        synchronized (crashes) {
                            Crashes.notifyUserConfirmation(Crashes.SEND);
                        }
                    } else {
                        synchronized (crashes) {
                            Crashes.notifyUserConfirmation(Crashes.DONT_SEND);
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
            // Modes 0 and 2 run the task on the current thread; mode 1 only reschedules.
            case RUNNER_KIND -> this.runner.runTask();
            case RUNNER_KIND + 1 -> {
                // Hands the work over to the runner's executor as mode 2.
                // Mode 2 is used so the resubmitted runnable runs the task instead of resubmitting
                // again.
                TaskRunnable runnable = new TaskRunnable(runner, 2);
                runner.executor.execute(runnable);
            }
            case RUNNER_KIND + 2 -> this.runner.runTask();
            case RESUME_WITH_ERROR -> {
                @SuppressWarnings("unchecked")
                Continuation<Object> continuation = (Continuation<Object>) target;
                continuation.resumeWith(ResultKt.createFailure(error));
            }
            // Any other kind takes this path. Event 23 is queued and flushed only when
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
     * Crashes keeps its pending reports in a private map; its size is read reflectively, and 0 is
     * returned when the field cannot be read.
     */
    private static int unprocessedReportCount(Crashes crashes) {
        try {
            Field field = Crashes.class.getDeclaredField("mUnprocessedErrorReports");
            field.setAccessible(true);
            Map<?, ?> reports = (Map<?, ?>) field.get(crashes);
            return reports == null ? 0 : reports.size();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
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
