/*
 * Looks up the audio service through the app-wide context and plays the given sound effect, doing
 * nothing when either the context or the service is missing.
 */
package com.welsavex.base;

import android.content.Context;
import android.media.AudioManager;

/** Plays the system click sound when an editor item is picked. */
public final class ClickFeedback {
    /**
     * The standard key-click effect, for callers without a specific sound.
     */
    public static final int DEFAULT = AudioManager.FX_KEY_CLICK;

    private ClickFeedback() {
    }

    public static void play(int effect) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.playSoundEffect(effect);
        }
    }
}
