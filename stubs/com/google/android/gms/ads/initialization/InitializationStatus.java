// Stand-in for Google Mobile Ads (not served): com.google.android.gms.ads.initialization.InitializationStatus.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** The state of the ad adapters after initialising: none in the stand-in. */
public class InitializationStatus {

    public Map<String, Object> getAdapterStatusMap() {
        // This is always empty, while the real SDK lists a status for each adapter.
        return Collections.emptyMap();
    }
}
