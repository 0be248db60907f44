package com.welsavex.base;

import java.util.ArrayList;

/** Registry of screens that want to hear about downloaded fonts while they are visible. */
public final class FontEvents {
    public static final FontEvents INSTANCE = new FontEvents();
    public final ArrayList listeners = new ArrayList();

    private FontEvents() {
    }
}
