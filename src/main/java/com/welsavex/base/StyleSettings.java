package com.welsavex.base;

/** Text theme of the text decorations (index into TextThemes, saved as "text_theme"). */
public final class StyleSettings {
    public static final Object instance = new LazyValue(StyleSettings::new);
    public int themeIndex = PreferenceStore.get("").prefs.getInt("text_theme", 0);

    public void update(int index) {
        themeIndex = index;
        PreferenceStore.get("").prefs.edit().putInt("text_theme", index).apply();
    }
}
