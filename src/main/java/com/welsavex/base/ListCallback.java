package com.welsavex.base;

import java.util.List;

/** Receives a list result. */
public interface ListCallback {
    /**
     * The raw List leaves element casts to the receiver.
     */
    void onResult(List list);
}
