package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

/** Posts activity-result work onto the main thread. */
public final class ActivityHelper {
    /** Request codes the helper adds on top of the caller's own. */
    public static final int ADDITIONAL_REQUEST_CODE_OFFSET = 0x10000;

    /**
     * Bound to the main looper, so posts from any thread run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
