package com.welsavex.base;

/** Told when the Pro state changes: shown when Pro is active, hidden when it is not, retry after a restore. */
public interface PurchaseListener {
    void onShown();

    void onHidden();

    /**
     * PurchaseManager's notifications call only onShown and onHidden.
     */
    void onRetry();
}
