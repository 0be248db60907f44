package com.welsavex.base;

/**
 * A function from one value to another (the shape of Guava's Function), used by future
 * transforms and results.
 */
public interface Function {
    Object apply(Object input);
}
