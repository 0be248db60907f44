/*
 * Single-method contract whose release work each implementer defines.
 */
package com.welsavex.base;

public interface Disposable {
    void dispose();
}
