package com.welsavex.base;

/** Context of a payload transformation. */
public interface TransformContext {
}
