/*
 * Immutable description of an AES-EAX key setup: key size and IV size in bytes plus an
 * output-prefix variant, with the tag fixed at 16 bytes. Two instances are equal only when all
 * three stored fields match.
 */
package com.welsavex.base;

import java.util.Objects;

public final class AesEaxParameters extends AeadKeyParameters {
    public final int ivSizeBytes;
    public final QuoteFilter variant;
    public final int keySizeBytes;

    public AesEaxParameters(int keySizeBytes, int ivSizeBytes, QuoteFilter quoteFilter) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = quoteFilter;
    }

    @Override
    public final boolean hasIdRequirement() {
        // An ID is required for every variant except NO_PREFIX.
        return this.variant != QuoteFilter.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesEaxParameters)) {
            return false;
        }
        AesEaxParameters aesEaxParameters = (AesEaxParameters) obj;
        return aesEaxParameters.keySizeBytes == this.keySizeBytes && aesEaxParameters.ivSizeBytes == this.ivSizeBytes && aesEaxParameters.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // The fixed 16-byte tag size is hashed as a constant, so equal objects still hash alike.
        return Objects.hash(AesEaxParameters.class, this.keySizeBytes, this.ivSizeBytes, 16, this.variant);
    }

    @Override
    public final String toString() {
        return LayoutParamsFactory.appendAndFinish(LayoutParamsFactory.newBuilder("AesEax Parameters (variant: ", String.valueOf(this.variant), ", ").append(this.ivSizeBytes).append("-byte IV, 16-byte tag, and "), this.keySizeBytes, "-byte key)");
    }

}
