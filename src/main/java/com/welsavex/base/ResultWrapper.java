/*
 * Keeps a ResultSource and passes 4 to the ArityLambda constructor.
 */
package com.welsavex.base;

public final class ResultWrapper extends ArityLambda implements FourArgFunction {
    public final ResultSource source;

    public ResultWrapper(ResultSource source) {
        super(4);
        this.source = source;
    }
}
