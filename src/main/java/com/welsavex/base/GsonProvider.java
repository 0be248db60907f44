package com.welsavex.base;

import com.google.gson.Gson;

/** The app's shared Gson instance. */
public final class GsonProvider {
    /**
     * One instance serves the whole app; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
