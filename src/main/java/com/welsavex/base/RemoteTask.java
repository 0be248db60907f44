/*
 * Base for a task run against an ApiConnection, tagged with an integer API id; subclasses decide
 * whether to run, which features they need, how to execute, and how to report failure and results.
 */
package com.welsavex.base;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteTask {
    public final int apiId;

    public RemoteTask(int apiId) {
        this.apiId = apiId;
    }

    public abstract boolean shouldRun(ApiConnection client);

    public abstract ApiFeature[] getRequiredFeatures(ApiConnection client);

    public abstract void setFailure(Status status);

    public abstract void fail(Exception e);

    public abstract void doExecute(ApiConnection client) throws DeadObjectException;

    public abstract void notifyListener(ResultTracker key, boolean succeeded);

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, ": ", then
     * its localized message.
     */
    public static Status exceptionToStatus(RemoteException e) {
        return new Status(
                19,
                e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(),
                null,
                null);
    }
}
