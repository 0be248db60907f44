/*
 * Declares nothing beyond Handle, giving implementations a separate subtype to declare and check.
 */
package com.welsavex.base;

public interface ScopedHandle extends Handle {
}
