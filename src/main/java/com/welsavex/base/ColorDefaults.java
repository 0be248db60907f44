package com.welsavex.base;

/** Stored defaults of the colour panels: the default background colour and the text-theme slider value. */
public final class ColorDefaults {
    /**
     * Both values are read once when the class loads, so later preference changes aren't seen
     * unless the fields are set.
     */
    public static final ColorDefaults INSTANCE = new ColorDefaults();
    /** Colour (ARGB) chosen as the default background in the preferences; white when none was chosen. */
    public int bgColorId = PreferenceStore.get("").prefs.getInt("default_bg_color", 0xFFFFFFFF);
    /** Text-theme slider position of the decoration panel. */
    public float value = PreferenceStore.get("").prefs.getFloat("text_theme", 0f);

    private ColorDefaults() {
    }
}
