/*
 * Abstract base whose only constructor passes 0 to the AppUtils constructor.
 */
package com.welsavex.base;

public abstract class TaskBase extends AppUtils {

    protected TaskBase() {
        super(0);
    }
}
