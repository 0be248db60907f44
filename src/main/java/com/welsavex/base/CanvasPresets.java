package com.welsavex.base;

import com.welsavex.whiteborder.R;

import java.util.ArrayList;

/**
 * The canvas-ratio presets: "Original" keeps the photo's own ratio (an even border), the others
 * are fixed width:height canvases. Ids are what the "default_canvas" preference stores.
 */
public final class CanvasPresets {
    /** Preset ids in list order. */
    public static final int[] presetIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /** Same as {@link #presetIds}. */
    public static final int[] ids = presetIds;
    /**
     * NAMES and RATIOS are indexed in step with presetIds, so all three must keep the same length
     * and order.
     */
    private static final String[] NAMES = {"Original", "1:1", "4:5", "5:4", "3:4", "4:3", "2:3", "3:2", "9:16", "16:9"};
    /** Canvas height / width of each preset (0 for Original). */
    private static final float[] RATIOS = {0f, 1f, 5f / 4f, 4f / 5f, 4f / 3f, 3f / 4f, 3f / 2f, 2f / 3f, 16f / 9f, 9f / 16f};

    /** Preference key of the custom ratio (height / width) set on the default-canvas screen. */
    public static final String PREF_CUSTOM_RATIO = "custom_canvas_ratio";
    /** Id of the custom preset, listed last once a custom ratio is stored. */
    public static final int CUSTOM_ID = 10;

    private CanvasPresets() {
    }

    /**
     * A fresh list of all presets. With {@code markStored} the preset whose id is the stored
     * "default_canvas" (1 when unset) is marked selected; an unknown id marks none.
     */
    public static ArrayList<ImageLayoutItem> build(boolean markStored) {
        ArrayList<ImageLayoutItem> items = new ArrayList<>(presetIds.length);
        for (int i = 0; i < presetIds.length; i++) {
            // Index 0 is "Original", the only preset whose ratio is 0.
            items.add(new ImageLayoutItem(presetIds[i], NAMES[i], R.drawable.ic_canvas_ratio, i == 0 ? 0 : 1, RATIOS[i]));
        }
        // A missing, zero or negative stored ratio adds no custom entry, so the list then holds
        // only the fixed presets.
        float custom = PreferenceStore.getInstance("").prefs.getFloat(PREF_CUSTOM_RATIO, 0f);
        if (custom > 0f) {
            items.add(custom(custom));
        }
        if (markStored) {
            int stored = PreferenceStore.getInstance("").prefs.getInt(ImageLayoutItem.PREF_DEFAULT_CANVAS, ImageLayoutItem.DEFAULT_CANVAS_ID);
            for (ImageLayoutItem item : items) {
                // Only the first preset with the stored id is marked, so getSelectedIndex sees a
                // single selection.
                if (item.id == stored) {
                    item.selected = true;
                    break;
                }
            }
        }
        return items;
    }

    /** The custom preset for a ratio (height / width), named like "1:1.50". */
    public static ImageLayoutItem custom(float ratio) {
        // Locale.US keeps the decimal point a dot on every device locale. For example, 1.5 gives
        // "1:1.50".
        String name = String.format(java.util.Locale.US, "1:%.2f", ratio);
        return new ImageLayoutItem(CUSTOM_ID, name, R.drawable.ic_canvas_ratio, 1, ratio);
    }
}
