/*
 * Builds a table once, when the class is initialized, indexed by LifecycleEvent ordinal, that
 * gives ON_CREATE through ON_ANY the values 1 to 7; for example, ON_STOP's slot holds 5.
 */
package com.welsavex.base;

// Maps each lifecycle event to the case index used by switch statements.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$com$vector123$base$LifecycleEvent;

    static {
        // Sized from values(), so every ordinal is in range; a slot not set below stays 0.
        int[] map = new int[LifecycleEvent.values().length];
        // Each store has its own try, so a NoSuchFieldError for one missing constant leaves only
        // that slot at 0 and the rest are still filled.
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vector123$base$LifecycleEvent = map;
    }
}
