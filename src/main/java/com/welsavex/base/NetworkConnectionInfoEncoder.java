/*
 * Encodes a network info object through the shared INSTANCE as two named fields, networkType and
 * mobileSubtype.
 */
package com.welsavex.base;

import java.io.IOException;

public final class NetworkConnectionInfoEncoder implements ObjectEncoder {
    public static final NetworkConnectionInfoEncoder INSTANCE = new NetworkConnectionInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object networkConnectionInfo, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without checks, so anything other than a NetworkInfoImpl and an
        // ObjectEncoderContext throws ClassCastException.
        NetworkInfo networkInfo = (NetworkInfo) networkConnectionInfo;
        ObjectEncoderContext objectEncoderContext1 = (ObjectEncoderContext) objectEncoderContext;
        objectEncoderContext1.add(NETWORK_TYPE_KEY, ((NetworkInfoImpl) networkInfo).networkType);
        objectEncoderContext1.add(MOBILE_SUBTYPE_KEY, ((NetworkInfoImpl) networkInfo).mobileSubtype);
    }
}
