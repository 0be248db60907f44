/*
 * Groups a Context with two ExecutorHandle values so they can be passed around together; all three
 * are stored as given and never reassigned.
 */
package com.welsavex.base;

import android.content.Context;

public final class ServiceDependencies
{
    public final Context context;
    public final ExecutorHandle primaryExecutor;
    public final ExecutorHandle secondaryExecutor;

    public ServiceDependencies(Context context, ExecutorHandle primaryExecutor, ExecutorHandle secondaryExecutor)
    {
        this.context = context;
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
    }
}
