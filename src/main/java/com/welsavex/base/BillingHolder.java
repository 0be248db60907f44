package com.welsavex.base;

/** Holder of the app's single BillingManager. */
public final class BillingHolder {

    /**
     * Created when the class loads; every caller shares this one instance.
     */
    public static final BillingManager manager = new BillingManager();

    private BillingHolder() {
    }
}
