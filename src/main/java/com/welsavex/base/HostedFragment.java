package com.welsavex.base;

import android.app.Activity;

/** A fragment that knows its host activity (closed by its back button). */
public class HostedFragment {
    /**
     * Null until a caller assigns it; nothing in this class sets it.
     */
    public Activity activity;
}
