package com.welsavex.base;

/**
 * Stand-in for UMP's ConsentInformation. With no consent service the status is NOT_REQUIRED: ads
 * may be requested, no form is available and no privacy options are required.
 */
public final class ConsentInfo {

    public final ConsentHelper helper;
    /** Where loaded forms are kept. */
    public final FormManager formSource;
    /**
     * Locks for callers guarding update and form loading. The methods here synchronize on this
     * instead.
     */
    public final Object updateLock = new Object();
    public final Object formLock = new Object();
    /**
     * Set by callers. Nothing here reads updateRequested or formLoading.
     */
    public boolean updateRequested;
    public boolean formLoading;
    /** The parameters of the last update request. */
    public ConsentRequest requestParams;
    /**
     * Stays UNKNOWN until the first onUpdated. Nothing here ever sets REQUIRED.
     */
    private PrivacyOptionsStatus privacyOptionsStatus = PrivacyOptionsStatus.UNKNOWN;
    private boolean updated;

    public ConsentInfo(ConsentHelper helper, FormManager formSource) {
        this.helper = helper;
        this.formSource = formSource;
    }

    /** Called when an update request is answered: consent is not required here. */
    public synchronized void onUpdated() {
        // The only change of state: after it, status is NOT_REQUIRED for good.
        updated = true;
        privacyOptionsStatus = PrivacyOptionsStatus.NOT_REQUIRED;
    }

    public synchronized PrivacyOptionsStatus getPrivacyOptionsStatus() {
        return privacyOptionsStatus;
    }

    /** Consent is gathered once the status is known and no form is required. */
    public synchronized boolean isGatheringComplete() {
        // false before onUpdated and true after it, since the status never becomes REQUIRED.
        return updated && privacyOptionsStatus != PrivacyOptionsStatus.REQUIRED;
    }

    /** Ads may be requested once the status is known (it is never REQUIRED here). */
    public synchronized boolean canRequestAds() {
        // false until the first onUpdated.
        return updated;
    }

    /** A form can be loaded only when one is required; never here. */
    public synchronized boolean canLoadForm() {
        // Always false, because the status is only ever UNKNOWN or NOT_REQUIRED.
        return privacyOptionsStatus == PrivacyOptionsStatus.REQUIRED;
    }
}
