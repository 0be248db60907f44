package com.welsavex.base;

import android.os.Bundle;

/**
 * Pairs a Bundle with a name; both are stored as given.
 */
public final class NamedBundle {
    /**
     * Name of the bundle.
     */
    public final String name;
    /**
     * Content of the bundle.
     */
    public final Bundle bundle;

    public NamedBundle(Bundle bundle, String name) {
        this.name = name;
        this.bundle = bundle;
    }
}
