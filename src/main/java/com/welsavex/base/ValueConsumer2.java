/*
 * Callback base that receives one value of any type through accept.
 */
package com.welsavex.base;

public abstract class ValueConsumer2 {
    public abstract void accept(Object value);
}
