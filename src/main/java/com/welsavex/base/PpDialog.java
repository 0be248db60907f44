package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welsavex.whiteborder.R;

/**
 * The Pro status dialog: "you are Pro" once the purchase is confirmed, otherwise that the payment
 * is being confirmed by the store.
 */
public final class PpDialog extends DialogFragment {

    public static PpDialog newInstance() {
        PpDialog dialog = new PpDialog();
        // The arguments survive recreation; this dialog takes no parameters, so the bundle stays
        // empty.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // isPro is read once, when the dialog is built; a later change does not update the message
        // already shown.
        boolean pro = ProState.INSTANCE.isPro;
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.pay_unlock_pro)
                .setMessage(pro ? R.string.pay_pro_active : R.string.pay_pending)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        return dialog;
    }

    /** Shows the dialog even after the activity saved its state (then it may be lost on recreation). */
    public void showSafely(FragmentManager fragmentManager) {
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState.
        fragmentManager.beginTransaction().add(this, "PPDialog").commitAllowingStateLoss();
    }
}
