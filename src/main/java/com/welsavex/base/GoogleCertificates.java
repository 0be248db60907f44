package com.welsavex.base;

/**
 * Google's platform signing certificates. Their bytes are not part of this app, so the lists are
 * empty and no package is reported as Google-signed.
 */
public final class GoogleCertificates {
    public static final ImmutableSequence allCertificates = ArraySequence.EMPTY;
    public static final ImmutableSequence releaseCertificates = ArraySequence.EMPTY;
    public static final CertData[] knownSignatures = new CertData[]{new ByteCertData(new byte[0])};

    /**
     * Holds only constants and is never instantiated.
     */
    private GoogleCertificates() {
    }
}
