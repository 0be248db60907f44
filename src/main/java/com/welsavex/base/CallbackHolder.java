package com.welsavex.base;

/**
 * One-value callback (the shape of Fetch's Func): {@link #call} hands the value to {@link #onResult}.
 */
public interface CallbackHolder {
    void onResult(Object result);

    /**
     * Only forwards, so implementations supply onResult.
     */
    default void call(Object result) {
        onResult(result);
    }
}
