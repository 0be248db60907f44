/*
 * Reference to a classSimpleName property declared on DensityUtil, whose value is the simple class
 * name of the bound owner. resolve returns a cached resolved form, which is the reference itself.
 * toString relies on it to choose between the resolved text and a fallback message. Equality
 * compares container, name, signature and owner.
 */
package com.welsavex.base;

public final class SimplePropertyReference extends BasePropertyReference implements CancelableTask, ResolvedProperty {
    public final boolean useFallback;

    public SimplePropertyReference(PropertyOwner o) {
        super(o, DensityUtil.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
        useFallback = false;
    }

    @Override
    public final Object getSimpleClassName() {
        // The result depends only on the owner's runtime class; e.g. a String owner gives
        // "String".
        return owner.getClass().getSimpleName();
    }

    public final ResolvedProperty resolve() {
        if (useFallback) {
            return this;
        }
        // Caches the first resolution in the base field; since this object is stored, later calls
        // return it again.
        ResolvedProperty resolvedProperty = this.resolvePropertyReference;
        if (resolvedProperty == null) {
            this.resolvePropertyReference = this;
            resolvedProperty = this;
        }
        return resolvedProperty;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof SimplePropertyReference) {
                BasePropertyReference reference = (SimplePropertyReference) other;
                return this.getContainer().equals(reference.getContainer()) && this.name.equals(reference.name) && this.signature.equals(reference.signature) &&
                FontCallback.areEqual(this.owner, reference.owner);
            } else {
                return other instanceof SimplePropertyReference ? other.equals(this.resolve()) : false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies the container hash by 31, folds in the name, then adds the signature hash.
        // The owner is left out, so objects that are equal still get equal hashes.
        int hash = StringUtils.combineHash(this.getContainer().hashCode() * 31, 31, this.name);
        return this.signature.hashCode() + hash;
    }

    @Override
    public final String toString() {
        ResolvedProperty resolveResult = this.resolve();
        // When the resolution is this object, the text is built from the name, e.g. "property
        // classSimpleName (Kotlin reflection is not available)".
        return resolveResult != this ? resolveResult.toString() : "property " + this.name + " (Kotlin reflection is not available)";
    }
}
