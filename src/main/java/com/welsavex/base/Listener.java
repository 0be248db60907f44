package com.welsavex.base;

/** Told the outcome of a future. */
public interface Listener {
    /**
     * Called on normal completion; onFailure takes the error instead.
     */
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
