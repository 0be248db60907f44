/*
 * Immutable value pairing a session token with an app id. It has null-safe field-by-field
 * equality, a matching hash and a readable text form.
 */
package com.welsavex.base;

public final class OverlayDisplayUpdateRequest {
    public final String appId;
    public final String sessionToken;

    /**
     * Takes the session token first and the app id second, the reverse of the field declaration
     * order.
     */
    public OverlayDisplayUpdateRequest(String sessionToken, String appId) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OverlayDisplayUpdateRequest) {
            OverlayDisplayUpdateRequest overlayDisplayUpdateRequest = (OverlayDisplayUpdateRequest) obj;
            String str = this.sessionToken;
            if (str == null ? overlayDisplayUpdateRequest.sessionToken == null : str.equals(overlayDisplayUpdateRequest.sessionToken)) {
                String str2 = this.appId;
                String str3 = overlayDisplayUpdateRequest.appId;
                if (str2 == null ? str3 == null : str2.equals(str3)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.sessionToken;
        // Folds each field's hash, using 0 for null, with the multiplier 1000003, so any two equal
        // requests give the same hash.
        int hashCode = (str == null ? 0 : str.hashCode()) ^ 1000003;
        String str2 = this.appId;
        return (hashCode * 1000003) ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.sessionToken;
        // Null fields print as the text null.
        return "OverlayDisplayUpdateRequest{sessionToken=" + str + ", appId=" + this.appId + "}";
    }
}
