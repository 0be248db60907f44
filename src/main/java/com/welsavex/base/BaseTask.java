/*
 * Base for task classes, passing the fixed value 0 to the AppUtils constructor.
 */
package com.welsavex.base;

public abstract class BaseTask extends AppUtils {
    protected BaseTask() {
        super(0);
    }
}
