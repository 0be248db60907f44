package com.welsavex.base;

/** Stand-in for UMP's ConsentInformation.PrivacyOptionsRequirementStatus. */
public enum PrivacyOptionsStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
