package com.welsavex.base;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's AlertDialog (AppCompat), built by DialogBuilder. */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context) {
        // No theme id is passed, so the context's default dialog theme applies.
        super(context);
    }
}
