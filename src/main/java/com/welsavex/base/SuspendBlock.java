package com.welsavex.base;

import kotlin.jvm.functions.Function2;

/** A suspending block with a receiver: invoke(receiver, continuation). */
public interface SuspendBlock extends Function2<Object, Object, Object> {
}
