package com.welsavex.base;

import android.content.Context;

/** Target of MultiCaseAction's default case: the context that starts the batch editor. */
public final class BatchEditLauncher {

    /**
     * Kept as given, so the launcher holds this context while it lives.
     */
    public final Context context;

    public BatchEditLauncher(Context context) {
        this.context = context;
    }
}
