/*
 * Declares no methods, so implementing it only adds a type tag.
 */
package com.welsavex.base;

public interface MarkerInterface2
{
}
