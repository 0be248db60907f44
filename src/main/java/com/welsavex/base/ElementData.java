/*
 * Pairs a static, insertion-ordered table from watermark templates to ShapeConfig with a record of
 * four parallel, raw-typed lists for one decoration's layout.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Random layout of one decoration: positions (0..1 of the canvas), colours, size factors and
 * sub-style kinds, one entry per shape. SHAPE_CONFIGS names the decorations that use it.
 */
public final class ElementData {
    /** Neon colours of the cyberpunk decorations. */
    public static final int[] COLORS = {0xFF00F0FF, 0xFFFF00C8, 0xFFFCEE09, 0xFF7A00FF, 0xFF00FF9F, 0xFFFF3C38};

    /**
     * LinkedHashMap keeps the insertion order of the static block, so iterating gives templates in
     * the order they are put below.
     */
    public static final LinkedHashMap<WatermarkTemplate, ShapeConfig> SHAPE_CONFIGS = new LinkedHashMap<>();

    static {
        // ShapeConfig arguments are positional: the first ranges from 8 to 25 across entries, only
        // BUBBLE passes true as the third, and only the two COMPLEX_CYBERPUNK_ELEMENTS variants
        // pass 4 as the last.
        SHAPE_CONFIGS.put(WatermarkTemplate.BALLOON, new ShapeConfig(8, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.BUBBLE, new ShapeConfig(20, true, true, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.BUTTERFLY, new ShapeConfig(8, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.FLOWERS, new ShapeConfig(10, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.TWINKLING_STARS, new ShapeConfig(25, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS, new ShapeConfig(12, true, false, true, 4));
        SHAPE_CONFIGS.put(WatermarkTemplate.COMPLEX_CYBERPUNK_N_LEAF, new ShapeConfig(10, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.CYBERPUNK_ELEMENTS, new ShapeConfig(15, true, false, true, 0));
        SHAPE_CONFIGS.put(WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS_2, new ShapeConfig(12, true, false, true, 4));
    }

    public final ArrayList points;
    public final List colors;
    public final List factors;
    public final List kinds;

    public ElementData(ArrayList points, List colors, List factors, List kinds) {
        // The references are kept as passed, so a caller's later change to a list shows here.
        this.points = points;
        this.colors = colors;
        this.factors = factors;
        this.kinds = kinds;
    }
}
