/*
 * Immutable value object for an AES-GCM key setup that holds the key length and output variant.
 * The IV and tag sizes are fixed at 12 and 16 bytes in its hash and text form.
 */
package com.welsavex.base;

import java.util.Objects;

/** Parameters of the AES-GCM AEAD scheme. */
public final class AesGcmParameters extends KeyParameters {

  public final int keySizeBytes;
  public final AesGcmVariant variant;


  public AesGcmParameters(int keySizeBytes, AesGcmVariant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  @Override
  public final boolean hasIdRequirement() {
    return variant != AesGcmVariant.NO_PREFIX;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof AesGcmParameters)) {
      return false;
    }
    AesGcmParameters that = (AesGcmParameters) o;
    return that.keySizeBytes == keySizeBytes && that.variant == variant;
  }

  @Override
  public final int hashCode() {
    // The constants 12 and 16 are the same for every instance, so hashing them keeps hashCode
    // consistent with equals, which compares only key size and variant.
    return Objects.hash(AesGcmParameters.class, keySizeBytes, 12, 16, variant);
  }

  @Override
  public final String toString() {
    return "AesGcm Parameters (variant: "
        + variant
        + ", "
        + 12
        + "-byte IV, "
        + 16
        + "-byte tag, and "
        + keySizeBytes
        + "-byte key)";
  }
}
