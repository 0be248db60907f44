package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/** Dialog fragment base: subclasses build their dialog in onCreateDialog() (no saved state passed). */
public abstract class AppDialogFragment extends AppCompatDialogFragment {

    public abstract Dialog onCreateDialog();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog();
    }
}
