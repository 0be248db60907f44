package com.welsavex.base;

/** Parses a message of one type from coded input. */
public interface Parser {
    /**
     * The default instance decides which message type is built.
     */
    Object parseFrom(GeneratedMessage defaultInstance, CodedInput input, ExtensionRegistry registry) throws com.google.android.gms.internal.ads.zzgzw;
}
