package com.welsavex.base;

import android.view.View;

/** Click handler of the purchase sheet: kind 0 restores purchases, kind 1 buys Pro (or reloads the price). */
public final class qH implements View.OnClickListener {

    public final PurchaseDialog dialog;
    public final int kind;

    public qH(PurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The shared billing manager; the dialog holds only the UI state.
        BillingManager manager = BillingHolder.manager;
        // Kind 0 restores; any other kind takes the buy path.
        if (kind == 0) {
            dialog.noItemsFound = true;
            dialog.binding.showRestoreLoading();
            manager.restore();
            return;
        }
        // Without a price yet the button reads "reload": ask for the product again.
        if (!dialog.hasProduct) {
            dialog.binding.showLoading();
            manager.queryProducts();
            return;
        }
        // The dialog must still be attached, since requireActivity throws otherwise.
        manager.purchase(dialog.requireActivity());
    }
}
