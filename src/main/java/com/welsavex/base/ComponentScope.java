/*
 * Abstract AdComponent implementation that declares no members of its own.
 */
package com.welsavex.base;

public abstract class ComponentScope implements AdComponent {
}
