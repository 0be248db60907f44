/*
 * Callback that receives a HashMap; the interface sets no key or value types.
 */
package com.welsavex.base;

import java.util.HashMap;

public interface MapConsumer {
    void consume(HashMap map);
}
