/*
 * Keeps a consent form dialog alive across activity recreation and tears it down when its activity
 * is truly destroyed. On creation of a new activity while the dialog is shown, it re-parents the
 * dialog, points the shared activity holder at the new activity, and swaps the registered
 * lifecycle callback for one bound to the new activity. On destruction of its own activity it
 * either only dismisses the dialog during a configuration change, or fully clears the dialog,
 * holder and callback registration and reports an error to the pending result listener. The
 * owner's atomic references ensure the callback and the listener are each taken out once.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzg;

public final class DialogActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Activity activity;

    public DialogActivityCallbacks(FormDialogOwner owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    public final FormDialogOwner owner;
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        FormDialogOwner owner = this.owner;
        Dialog dialog = owner.dialog;
        // If the UMP Dialog was not showing then nothing should be done here.
        if (dialog != null && owner.dialogShown) {
            dialog.setOwnerActivity(activity);
            ActivityHolder holder = owner.activityHolder;
            if (holder != null) {
                holder.activity = activity;
            }
            // getAndSet(null) removes the old callback atomically, so only one caller unregisters
            // it and installs a replacement tied to the new activity.
            DialogActivityCallbacks previous = (DialogActivityCallbacks) owner.lifecycleCallbacks.getAndSet(null);
            if (previous != null) {
                previous.owner.application.unregisterActivityLifecycleCallbacks(previous);
                DialogActivityCallbacks newCaptor = new DialogActivityCallbacks(owner, activity);
                owner.application.registerActivityLifecycleCallbacks(newCaptor);
                owner.lifecycleCallbacks.set(newCaptor);
            }
            if (owner.dialog != null) {
                owner.dialog.show();
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Destruction of other activities is ignored; only the activity this callback was built
        // for triggers cleanup.
        if (activity == this.activity) {
            FormDialogOwner owner = this.owner;
            // Full teardown happens unless this is a configuration change with the dialog showing;
            // a missing dialog always takes the teardown path.
            if (!(activity.isChangingConfigurations() && owner.dialogShown) || owner.dialog == null) {
                // The error code 3 and its message are reported to the result listener below.
                zzg formError = new zzg(
                        3,
                        "Activity is destroyed.");
                // If the UMP Dialog was showing then dismiss the dialog, set callback
                // with error and return.
                if ( owner.dialog != null) {
                    owner.dialog.dismiss();
                    owner.dialog = null;
                }
                owner.activityHolder.activity = null;
                DialogActivityCallbacks callbacks = (DialogActivityCallbacks) owner.lifecycleCallbacks.getAndSet(null);
                if (callbacks != null) {
                    callbacks.owner.application.unregisterActivityLifecycleCallbacks(callbacks);
                }

                // The listener is cleared as it is taken, so the error result is delivered at most
                // once.
                FormResultListener callback =
                        (FormResultListener) owner.resultListener.getAndSet(null);
                if (callback != null) {
                    callback.onResult(formError.a());
                }
                return;
            }

            // On a configuration change only the dialog is dismissed.
            owner.dialog.dismiss();
        }
    }
}
