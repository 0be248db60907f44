/*
 * Holds one process-wide atomic counter that starts at zero.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {

    public static final AtomicInteger nextId = new AtomicInteger(0);

}
