/*
 * Keeps one OperationResult, fixed when the holder is created.
 */
package com.welsavex.base;

public final class ResultHolder
{
    public final OperationResult result;

    public ResultHolder(OperationResult result)
    {
        this.result = result;
    }
}
