/*
 * Exposes a single value through getValue, which implementers define.
 */
package com.welsavex.base;

public interface Holder {

    Object getValue();
}
