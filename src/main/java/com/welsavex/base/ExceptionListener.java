package com.welsavex.base;

/**
 * Told about an exception a view caught (the exception is passed as the value).
 */
public interface ExceptionListener {
    void accept(Object exception);
}
