package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

/** The standard parser: builds a new instance and reads its fields. */
public final class DefaultParser implements Parser {
    @Override
    public Object parseFrom(GeneratedMessage defaultInstance, CodedInput input, ExtensionRegistry registry) throws zzgzw {
        // Any parse failure reaches the caller as the declared zzgzw.
        return GeneratedMessage.parseMessage(defaultInstance, input, registry);
    }
}
