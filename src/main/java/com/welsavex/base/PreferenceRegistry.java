/*
 * Keeps one PreferenceWatcher per preferences name, so each store is watched once.
 * registerPreferences opens the named SharedPreferences, or the default ones for "__default__",
 * creates a watcher holding this registry and the name, stores it and registers it. The method is
 * synchronized, so two concurrent calls cannot add two watchers for one name.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PreferenceRegistry {
    public final HashMap<String, Object> listeners = new HashMap<>();
    public final ArrayList<String> pendingNames = new ArrayList<>();
    public final Context context;
    public final ModuleChannel moduleCh;

    public PreferenceRegistry(Context context, ModuleChannel moduleCh) {
        this.context = context;
        this.moduleCh = moduleCh;
    }

    public synchronized void registerPreferences(String name) {
        var listeners = this.listeners;
        // A name seen before is ignored. The map also keeps a strong reference to each watcher,
        // which SharedPreferences itself holds only weakly.
        if (!listeners.containsKey(name)) {
            Context context = this.context;
            SharedPreferences s;
            if (Objects.equals(name, "__default__")) {
                s = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                s = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
            PreferenceWatcher l = new PreferenceWatcher(this, name);
            listeners.put(name, l);
            s.registerOnSharedPreferenceChangeListener(l);
        }
    }
}
