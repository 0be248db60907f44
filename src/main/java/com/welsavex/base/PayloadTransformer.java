package com.welsavex.base;

/** Transforms a payload in a context. */
public interface PayloadTransformer {
    /**
     * Returns the payload to use after the transform.
     */
    Payload apply(Payload payload, TransformContext context);
}
