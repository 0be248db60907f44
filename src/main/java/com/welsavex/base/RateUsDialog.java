package com.welsavex.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welsavex.whiteborder.R;

/**
 * Asks the user to rate the app. "Rate" opens the store page (argument "is_google_play_channel")
 * and, like "No thanks", sets "rate_us_state" so the automatic prompt stops; "Later" keeps it.
 */
public class RateUsDialog extends DialogFragment {
    /** True while a rate-us dialog is on screen. */
    public static boolean isShowing;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments count as the Google Play channel, so the store page opens.
        boolean googlePlay = args == null || args.getBoolean("is_google_play_channel", true);
        // Set on creation and cleared only in onDismiss.
        isShowing = true;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // Saved before the store page opens, so leaving the app still stops the
                    // prompt.
                    PreferenceStore.getInstance("").putInt(1, "rate_us_state");
                    if (googlePlay) {
                        // On other channels the choice is recorded but nothing opens.
                        SettingsClickListener.openStorePage(requireContext());
                    }
                })
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no_thanks, (dialog, which) ->
                        PreferenceStore.getInstance("").putInt(2, "rate_us_state"))
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onDismiss runs on every way out, including back and outside taps.
        isShowing = false;
        super.onDismiss(dialog);
    }
}
