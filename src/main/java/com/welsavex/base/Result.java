/*
 * Serializable base with value access and transformation; getThrowable returns a kotlin Result
 * failure's exception, otherwise null.
 */
package com.welsavex.base;

import java.io.Serializable;

public abstract class Result implements Serializable {

    public abstract Result transform(Function function);

    public abstract Object getValue();

    public static final Throwable getThrowable(final Object o) {
        if (o instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) o).exception;
        }
        return null;
    }

}
