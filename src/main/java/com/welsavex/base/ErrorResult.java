/*
 * Holds a throwable as an error cause. It also has two shared instances that carry no cause, and
 * both are left null when FutureHolder.isDisabled is set at class load.
 */
package com.welsavex.base;

/**
 * 错误原因的封装类。
 */
public final class ErrorResult {
    public static ErrorResult ENABLED;
    public static ErrorResult DISABLED;

    static {
        if (FutureHolder.isDisabled) {
            ENABLED = null;
            DISABLED = null;
        } else {
            ENABLED = new ErrorResult(null, false);
            DISABLED = new ErrorResult(null, true);
        }
    }

    public final Throwable errorCause;

    public ErrorResult(Throwable th, boolean stackTrace) {
        errorCause = th;
    }
}
