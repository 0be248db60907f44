package com.welsavex.base;

/**
 * Touch feedback for editor and menu actions: each reported event gives a short vibration while
 * the "vibrate" setting is on (preference is_enable_vibrate, on by default).
 */
public final class StickerEvents {
    /** Whether events vibrate; read from the settings at start and kept in step by the settings screen. */
    public static boolean vibrate = readSetting();

    /** The event of a tap on an editor control. */
    public static final StickerEvents instance = new StickerEvents("tap");
    /** The event of a menu selection. */
    public static final StickerEvents defaultEvent = new StickerEvents("menu");
    /** The event of a background-colour screen action. */
    public static final StickerEvents EVENT_BG_COLOR = new StickerEvents("bg_color");

    /** Short name of the event. */
    public final String name;

    /**
     * The name is used only by toString.
     */
    private StickerEvents(String name) {
        this.name = name;
    }

    private static boolean readSetting() {
        try {
            // Read once when the class loads. After that, a setting change reaches this class only
            // through a write to vibrate.
            return PreferenceStore.getInstance("").prefs.getBoolean("is_enable_vibrate", true);
        } catch (RuntimeException e) {
            // No application yet (e.g. plain unit tests): keep the default.
            return true;
        }
    }

    /** Gives the feedback for the event. */
    public static void emit(StickerEvents event) {
        // The event is not read, so every event gives the same short vibration.
        if (vibrate) {
            FutureUtils.vibrateShort();
        }
    }

    /** Same as {@link #emit(StickerEvents)}. */
    public static void dispatch(StickerEvents event) {
        emit(event);
    }

    /** Same as {@link #emit(StickerEvents)}. */
    public static void record(StickerEvents event) {
        emit(event);
    }

    /** Same as {@link #emit(StickerEvents)}. */
    public static void logEvent(StickerEvents event) {
        emit(event);
    }

    /** Same as {@link #emit(StickerEvents)}. */
    public static void report(StickerEvents event) {
        emit(event);
    }

    @Override
    public String toString() {
        return name;
    }
}
