/*
 * Empty marker interface; implementing it adds no behavior.
 */
package com.welsavex.base;

public interface Marker2 {}
