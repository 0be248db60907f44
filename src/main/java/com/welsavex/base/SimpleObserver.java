package com.welsavex.base;

/** Single observer with overridable callbacks (same as {@link SimpleSingleObserver}). */
public class SimpleObserver extends SimpleSingleObserver {
}
