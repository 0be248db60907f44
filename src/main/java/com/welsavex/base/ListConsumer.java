package com.welsavex.base;

import java.util.List;

/** Receives a list. */
public interface ListConsumer {
    /**
     * The raw List leaves the element type to the caller.
     */
    void accept(List list);
}
