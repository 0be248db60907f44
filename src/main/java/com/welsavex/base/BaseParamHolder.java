/*
 * Adapter item base holding an optional config; the config constructor always passes item type 0.
 */
package com.welsavex.base;

public abstract class BaseParamHolder extends BaseItemAdapter {
    public ValueCallback2 config;

    public BaseParamHolder(int itemType) {
        super(itemType);
    }

    public BaseParamHolder(ValueCallback2 config) {
        super(0);
        this.config = config;
    }
}
