/*
 * Encodes a Za metrics object into a vD output context by writing its four fields under four named
 * descriptors, tagged 1 through 4. The static block builds the descriptors once. Each wraps an
 * unmodifiable map from gH.class to an annotation whose s value is the tag. Method a writes every
 * field through them in tag order.
 */
package com.welsavex.base;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements uD {
    /**
     * Shared instance; it holds no per-call state, since all state lives in the static
     * descriptors.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final Dm windowDescriptor;
    public static final Dm logSourceMetricsDescriptor;
    public static final Dm globalMetricsDescriptor;
    public static final Dm appNamespaceDescriptor;

    @Override
    public final void a(Object value, Object output) throws IOException {
        Za metrics = (Za) value;
        vD context = (vD) output;
        context.a(windowDescriptor, metrics.a);
        context.a(logSourceMetricsDescriptor, metrics.b);
        context.a(globalMetricsDescriptor, metrics.c);
        context.a(appNamespaceDescriptor, metrics.d);
    }

    static {
        xg builder = xg.c();
        // Each builder's s sets the tag: window is 1, logSourceMetrics 2, globalMetrics 3 and
        // appNamespace 4.
        builder.s = 1;
        R4 annotation = builder.a();
        HashMap hashMap = new HashMap();
        hashMap.put(gH.class, annotation);
        // Copying into a fresh map before wrapping it means later changes to hashMap cannot reach
        // the descriptor.
        windowDescriptor = new Dm("window", Collections.unmodifiableMap(new HashMap(hashMap)));
        xg builder2 = xg.c();
        builder2.s = 2;
        R4 annotation2 = builder2.a();
        HashMap hashMap2 = new HashMap();
        hashMap2.put(gH.class, annotation2);
        logSourceMetricsDescriptor = new Dm("logSourceMetrics", Collections.unmodifiableMap(new HashMap(hashMap2)));
        xg builder3 = xg.c();
        builder3.s = 3;
        R4 annotation3 = builder3.a();
        HashMap hashMap3 = new HashMap();
        hashMap3.put(gH.class, annotation3);
        globalMetricsDescriptor = new Dm("globalMetrics", Collections.unmodifiableMap(new HashMap(hashMap3)));
        xg builder4 = xg.c();
        builder4.s = 4;
        R4 annotation4 = builder4.a();
        HashMap hashMap4 = new HashMap();
        hashMap4.put(gH.class, annotation4);
        appNamespaceDescriptor = new Dm("appNamespace", Collections.unmodifiableMap(new HashMap(hashMap4)));
    }
}
