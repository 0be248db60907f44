package com.welsavex.base;

import java.util.EnumMap;

/** The adjustable values of the palette decorations, one per decoration. */
public final class StyleRegistry {
    public static final StyleRegistry INSTANCE = new StyleRegistry();
    private final EnumMap<WatermarkTemplate, StyleValue> values = new EnumMap<>(WatermarkTemplate.class);

    private StyleRegistry() {
    }

    /** The value of a palette decoration (group 0), or null for other decorations. */
    public StyleValue findForTemplate(WatermarkTemplate template) {
        if (template == null || template.getType() != 0) {
            return null;
        }
        return values.computeIfAbsent(template, t -> new StyleValue());
    }

    public StyleValue findByKey(WatermarkTemplate key) {
        return findForTemplate(key);
    }
}
