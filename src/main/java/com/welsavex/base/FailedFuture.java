package com.welsavex.base;

/** A future that is created already failed. */
public final class FailedFuture extends FutureBase {
}
