package com.welsavex.base;

/** Single observer that ignores the result (errors are logged). */
public final class IgnoreSingleObserver extends SimpleSingleObserver {
}
