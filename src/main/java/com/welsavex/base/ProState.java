package com.welsavex.base;

/** Whether Pro is active. Only the billing flow (PurchaseManager) sets it; it starts as not Pro. */
public final class ProState {
    public static final ProState INSTANCE = new ProState();
    /**
     * Volatile so a write on one thread is seen by readers on others.
     */
    public volatile boolean isPro;

    private ProState() {
    }
}
