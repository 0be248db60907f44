/*
 * Builds four registry entries once, when the class loads, binding the AES-GCM parameters, key
 * protos and key formats to their factories under one shared type URL. It also converts between
 * OutputPrefixType and Variant in both directions, throwing GeneralSecurityException for any value
 * that has no mapping.
 */
package com.welsavex.base;

import java.security.GeneralSecurityException;

public abstract class TinkAesGcmRegistry {
    public static final KeyManagerEntry aesGcmKeyManager;

    public static final TypedPair aesGcmKeyProtoSerializer;

    public static final KeyFormatManagerEntry aesGcmKeyFormatManager;

    public static final KeyFormatSerializerEntry aesGcmKeyFormatSerializer;

    static {
        // Both serializer entries share this one type URL object, and each factory receives the
        // same argument, 26.
        TypeUrlBytes typeUrl = TypeUrls.of("type.googleapis.com/google.crypto.tink.AesGcmKey");
        aesGcmKeyManager = new KeyManagerEntry(
                AesGcmParameters.class, new KeyManagerFactory(26));
        aesGcmKeyProtoSerializer = new TypedPair(
                typeUrl,
                new KeyProtoSerializerFactory(26));
        aesGcmKeyFormatManager =
                new KeyFormatManagerEntry(AesGcmKeyFormat.class, new KeyFormatManagerFactory(26));
        aesGcmKeyFormatSerializer =
                new KeyFormatSerializerEntry(typeUrl,
                        new KeyFormatSerializerFactory(26, (byte) 0));
    }

    public static Variant variantFromPrefix(final OutputPrefixType prefix) throws GeneralSecurityException {
        // Switches on the enum ordinal, not on getNumber. Ordinals 2 and 4 both give CRUNCHY, so
        // converting back with prefixFromVariant yields OutputPrefixType.CRUNCHY for either one.
        switch (prefix.ordinal()) {
            case 1 -> {
                return Variant.TINK;
            }
            case 2, 4 -> {
                return Variant.CRUNCHY;
            }
            case 3 -> {
                return Variant.RAW;
            }
        }
        throw new GeneralSecurityException(StringUtils.concat(prefix.getNumber(),
                "Unable to parse OutputPrefixType: "));
    }

    public static OutputPrefixType prefixFromVariant(final Variant variant)
            throws GeneralSecurityException {
        // Only these three variants have a prefix, checked in this order; any other value throws.
        if (Variant.TINK.equals(variant))
            return OutputPrefixType.TINK;
        if (Variant.CRUNCHY.equals(variant))
            return OutputPrefixType.CRUNCHY;
        if (Variant.RAW.equals(variant))
            return OutputPrefixType.RAW;
        throw new GeneralSecurityException(
                "Unable to serialize variant: ".concat(String.valueOf(variant)));
    }
}
