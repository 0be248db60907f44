package com.welsavex.base;

import com.welsavex.whiteborder.R;

/** Which parts of an edit are Pro-only, and the badge shown beside Pro items. */
public final class ProFeatures {
    private ProFeatures() {
    }

    /**
     * True when the edit uses a Pro-only decoration or a text sticker in a Pro font and neither
     * Pro nor a rewarded unlock is active, so exporting must first offer Pro.
     */
    public static boolean requiresPro(EditorSettings settings, EditorState state) {
        // Pro or an active reward unlocks everything, so the edit is never inspected.
        if (ProState.INSTANCE.isPro || RewardState.INSTANCE.isActive()) {
            return false;
        }
        // Null lists are skipped; only WatermarkTemplate entries among the decorations are
        // checked.
        if (settings.colorList != null) {
            for (Object decor : settings.colorList) {
                if (decor instanceof WatermarkTemplate && ((WatermarkTemplate) decor).isProFeature()) {
                    return true;
                }
            }
        }
        if (settings.layers != null) {
            for (Object layer : settings.layers) {
                // A sticker without a font never requires Pro.
                if (layer instanceof TextSticker && ((TextSticker) layer).font != null && ((TextSticker) layer).font.isProFeature) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Badge of a Pro item: an unlocked badge for Pro users, a lock otherwise. */
    public static int badgeIcon(boolean isPro) {
        return isPro ? R.drawable.ic_pro_unlocked : R.drawable.ic_pro_locked;
    }
}
