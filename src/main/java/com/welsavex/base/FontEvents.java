package com.welsavex.base;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Registry of screens that want to hear about downloaded fonts while they are visible. */
public final class FontEvents {
    public static final FontEvents INSTANCE = new FontEvents();
    public final ArrayList listeners = new ArrayList();
    /**
     * How many downloaded fonts were added to the Font table since the start; a screen that was
     * away meanwhile (the editor under the font download screen) reads its fonts again when it changed.
     */
    public final AtomicInteger fontsAdded = new AtomicInteger();

    private FontEvents() {
    }
}
