package com.welsavex.base;

/** Which networks a download may use; GLOBAL_OFF means no global rule is set. */
public enum NetworkPolicy {
    /**
     * Being first, GLOBAL_OFF is ordinal 0. It means no rule is set, not that downloads are
     * blocked.
     */
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
