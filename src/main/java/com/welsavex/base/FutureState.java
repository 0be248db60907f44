package com.welsavex.base;

import java.util.concurrent.CompletableFuture;

/** The settable result behind a ResultFuture. */
public final class FutureState extends CompletableFuture<Object> {
}
