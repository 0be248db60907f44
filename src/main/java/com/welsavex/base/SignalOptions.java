/*
 * Immutable value object holding the options for a signal query: a client version, two flags, a
 * query timeout in milliseconds and a cache lifetime in seconds. equals and hashCode compare all
 * five fields, so instances built from the same arguments are interchangeable as map keys.
 * toString also reports two enable flags that are always false.
 */
package com.welsavex.base;

public final class SignalOptions {
    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;
    public final long querySignalsTimeoutMs;
    public final long querySignalsCacheTtlSeconds;

    public SignalOptions(
            String clientVersion,
            boolean shouldGetAdvertisingId,
            boolean isGooglePlayServicesAvailable,
            long querySignalsTimeoutMs,
            long querySignalsCacheTtlSeconds) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
        this.querySignalsTimeoutMs = querySignalsTimeoutMs;
        this.querySignalsCacheTtlSeconds = querySignalsCacheTtlSeconds;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SignalOptions) {
            SignalOptions a = (SignalOptions) o;
            // clientVersion is dereferenced first, so it must be non-null here; a null o fails the
            // instanceof check and returns false.
            if (clientVersion.equals(a.clientVersion)
                    && shouldGetAdvertisingId == a.shouldGetAdvertisingId
                    && isGooglePlayServicesAvailable == a.isGooglePlayServicesAvailable
                    && querySignalsTimeoutMs == a.querySignalsTimeoutMs
                    && querySignalsCacheTtlSeconds == a.querySignalsCacheTtlSeconds) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs one term into the running value and multiplies by 1000003. Booleans map
        // to 1231 or 1237, as Boolean.hashCode does. Long fields are narrowed by an int cast, so
        // only their low 32 bits count, and the two constant false terms always contribute 1237.
        return ((((((((clientVersion.hashCode() ^ 1000003) * 1000003)
                ^ (shouldGetAdvertisingId ? 1231 : 1237))
                * 1000003)
                ^ (isGooglePlayServicesAvailable ? 1231 : 1237))
                * 1000003
                ^ (false ? 1231 : 1237))
                * 1000003
                ^ (int) querySignalsTimeoutMs)
                * 1000003
                ^ (false ? 1231 : 1237))
                * 1000003
                ^ (int) querySignalsCacheTtlSeconds;
    }

    @Override
    public final String toString() {
        // The two enable flags are printed as constant false; no field backs them.
        return "AdShield2Options{"
                + "clientVersion="
                + clientVersion
                + ", shouldGetAdvertisingId="
                + shouldGetAdvertisingId
                + ", isGooglePlayServicesAvailable="
                + isGooglePlayServicesAvailable
                + ", enableQuerySignalsTimeout="
                + false
                + ", querySignalsTimeoutMs="
                + querySignalsTimeoutMs
                + ", enableQuerySignalsCache="
                + false
                + ", querySignalsCacheTtlSeconds="
                + querySignalsCacheTtlSeconds
                + "}";
    }
}
