/*
 * Function that ignores its argument and returns the stored int, boxed as an Integer.
 */
package com.welsavex.base;

public final class IntConstantFunction implements Function {

    public final int value;

    public IntConstantFunction(int value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object o) {
        return value;
    }
}
