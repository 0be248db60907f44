package com.welsavex.base;

/** Told how a purchase request went. */
public interface PayActionListener {

    /** The store's purchase screen was opened. */
    void onPurchaseRequested();

    /** The purchase could not be started or failed. */
    void onPurchaseError();

    /** Shows the "payment in progress / you are Pro" dialog. */
    void showPaymentDialog();
}
