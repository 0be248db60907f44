/*
 * A value object holding one boolean; equals and hashCode depend only on that boolean, and
 * toString adds a fixed SDK name.
 */
package com.welsavex.base;

public final class GetTopicsRequest {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GetTopicsRequest) {
                GetTopicsRequest o = (GetTopicsRequest) other;
                // Has no effect on the result.
                o.getClass();
                if (shouldRecordObservation == o.shouldRecordObservation) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal requests always get equal hashes because the boolean is the only varying input.
        return Boolean.hashCode(shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + shouldRecordObservation;
    }
}
