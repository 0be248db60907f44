package com.welsavex.base;

/**
 * Adapter that delegates reading and writing to another {@code JsonTypeAdapter}. Used for types with
 * a cyclic dependency, where the delegate is only set after this adapter has been created.
 */
public final class DelegatingTypeAdapter extends JsonTypeAdapter {
    /**
     * The delegate for this type; null until the dependency has been resolved.
     */
    public JsonTypeAdapter delegate;

    @Override
    public final Object read(JsonInput in) {
        // Read once into a local so the null check and the call use the same delegate even if the
        // field changes meanwhile.
        JsonTypeAdapter delegateAdapter = delegate;
        // Throws rather than returning null, so use before the cycle is resolved fails loudly
        // instead of producing bad data.
        if (delegateAdapter == null) {
            throw new IllegalStateException(
                    "Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return delegateAdapter.read(in);
    }

    @Override
    public final void write(JsonOutput out, Object value) {
        // Same single read of delegate as in read, for the same reason.
        JsonTypeAdapter delegateAdapter = delegate;
        if (delegateAdapter == null) {
            throw new IllegalStateException(
                    "Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        delegateAdapter.write(out, value);
    }
}
