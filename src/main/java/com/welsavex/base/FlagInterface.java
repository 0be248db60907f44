/*
 * Declares no methods; implementing it only marks a type.
 */
package com.welsavex.base;

public interface FlagInterface {
}
