/*
 * Abstract subclass of BaseComponent that declares no members of its own.
 */
package com.welsavex.base;

public abstract class BaseComponent2 extends BaseComponent {
}
