package com.welsavex.base;

/** Stand-in for UMP's ConsentRequestParameters: kind tells which request (10: the launcher's update). */
public final class ConsentRequest {

    /**
     * Final, so a request keeps the kind it was built with.
     */
    public final int kind;
    /** Whether the user is marked as under the age of consent; the app never sets it. */
    public boolean tagForUnderAgeOfConsent;

    public ConsentRequest(int kind) {
        this.kind = kind;
    }
}
