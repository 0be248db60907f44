package com.welsavex.base;

/** Holder of the app's single {@link PurchaseManager}. */
public final class Purchases {
    /**
     * Created once at class load; all listeners must register on this instance.
     */
    public static final PurchaseManager MANAGER = new PurchaseManager();

    private Purchases() {
    }
}
