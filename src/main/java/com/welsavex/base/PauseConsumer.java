package com.welsavex.base;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.welsavex.blank.activity.TemplateListActivity;

/** Kind 17: the launcher's rate-us observer; a value (the prompt is due) shows the rate-us dialog. */
public final class PauseConsumer {

    public final int kind;
    public final TemplateListActivity activity;

    public PauseConsumer(int kind, TemplateListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Called when the check starts. */
    public void onSubscribe(Object disposable) {
    }

    /** Shows the dialog unless one is already attached. */
    public void onSuccess(Object value) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag check stops a second dialog from opening. The isStateSaved check avoids the
        // IllegalStateException that showing a DialogFragment throws after the state is saved; in
        // that case the prompt is skipped.
        if (fragmentManager.findFragmentByTag("RateUsDialogFragment") == null && !fragmentManager.isStateSaved()) {
            Bundle bundle = new Bundle();
            // The dialog is always told it runs on the Google Play channel; the value passed in is
            // not read.
            bundle.putBoolean("is_google_play_channel", true);
            RateUsDialog dialog = new RateUsDialog();
            dialog.setArguments(bundle);
            dialog.show(fragmentManager, "RateUsDialogFragment");
        }
    }

    /** A failed check only goes to the log; the prompt simply does not appear. */
    public void onError(Throwable error) {
        Log.w("PauseConsumer", "rate-us check failed", error);
    }
}
