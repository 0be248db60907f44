/*
 * Immutable value that holds a key URI and a variant. Equality, hashing and the text form are all
 * based on those two fields.
 */
package com.welsavex.base;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends Parameters {
    public final String keyUri;
    public final Variant variant;


    public LegacyKmsAeadParameters(String keyUri, Variant variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    @Override
    public final boolean hasNonDefaultVariant() {
        return variant != Variant.DEFAULT;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LegacyKmsAeadParameters)) {
            return false;
        }
        LegacyKmsAeadParameters that = (LegacyKmsAeadParameters) other;
        // A null argument or one of another class fails instanceof and returns false. keyUri and
        // variant must be non-null, since equals is called on them.
        return that.keyUri.equals(keyUri) && that.variant.equals(variant);
    }

    @Override
    public final int hashCode() {
        // The class object is hashed together with both fields.
        return Objects.hash(LegacyKmsAeadParameters.class, keyUri, variant);
    }

    @Override
    public final String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + keyUri + ", variant: " + variant.description + ")";
    }
}
