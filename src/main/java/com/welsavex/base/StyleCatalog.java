/*
 * Static catalog of WatermarkTemplate groups, plus an integer table keyed by template ordinal for
 * the palette group. The five arrays fix which templates belong to each group and in what order.
 * wrapAll turns any of them into a fresh list of StyleItem objects in that same order. The static
 * block fills paletteWeights once, when the class is first initialized. It runs after every array
 * and the table itself exist, because Java runs static initializers in textual order.
 */
package com.welsavex.base;

import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * Abstract and holding only static members, so nothing creates an instance; callers use the fields
 * and wrapAll directly.
 */
public abstract class StyleCatalog {

    /**
     * Array order is the order wrapAll produces, so inserting a template shifts every later
     * position in the resulting list.
     */
    public static final WatermarkTemplate[] exifTextStyles = {WatermarkTemplate.EXIF_ALIGN_CENTER_FULL, WatermarkTemplate.EXIF_ALIGN_CENTER_LONG, WatermarkTemplate.EXIF_ALIGN_CENTER_SHORT, WatermarkTemplate.EXIF_EXIF_CAPTURED_BY, WatermarkTemplate.EXIF_ONLY_PARAM, WatermarkTemplate.EXIF_EXIF_CAPTURED_BY_ICON, WatermarkTemplate.EXIF_ALIGN_CENTER_CREATED_BY, WatermarkTemplate.EXIF_SHOT_ON_CAPTURED_BY, WatermarkTemplate.TEXT_CAPTURED_BY_BL, WatermarkTemplate.TEXT_CAPTURED_BY_BL_WITH_BG, WatermarkTemplate.TEXT_CAPTURED_BY_BR, WatermarkTemplate.TEXT_CAPTURED_BY_BR_WITH_BG, WatermarkTemplate.TEXT_AT_BL, WatermarkTemplate.TEXT_AT_BL_WITH_BG, WatermarkTemplate.TEXT_AT_BR, WatermarkTemplate.TEXT_AT_BR_WITH_BG, WatermarkTemplate.TEXT_CENTER_CAPTURED_BY, WatermarkTemplate.TEXT_CENTER_CAPTURED_BY_2, WatermarkTemplate.TEXT_SHOOTING_BR_TIME, WatermarkTemplate.TEXT_SHOOTING_TIME_BR_WITH_BG, WatermarkTemplate.TEXT_SHOOTING_BL_TIME, WatermarkTemplate.TEXT_SHOOTING_TIME_BL_WITH_BG, WatermarkTemplate.TEXT_QUOTE_LEFT, WatermarkTemplate.TEXT_QUOTE_CENTER, WatermarkTemplate.TEXT_EXIF_TEXT, WatermarkTemplate.TEXT_EXIF_TEXT_NO_DATE, WatermarkTemplate.TEXT_EXIF_TEXT_ICON, WatermarkTemplate.TEXT_QUOTE_NONE, WatermarkTemplate.TEXT_QUOTE_LINE, WatermarkTemplate.TEXT_QUOTE_ICON, WatermarkTemplate.TEXT_NUM_0, WatermarkTemplate.TEXT_NUM_1, WatermarkTemplate.TEXT_NUM_2, WatermarkTemplate.TEXT_NUM_3, WatermarkTemplate.TEXT_NUM_4, WatermarkTemplate.TEXT_NUM_5, WatermarkTemplate.TEXT_NUM_6, WatermarkTemplate.TEXT_NUM_7, WatermarkTemplate.TEXT_NUM_8, WatermarkTemplate.TEXT_NUM_9};
    /**
     * Mixes the cyberpunk templates with TWINKLING_STARS, FLOWERS, BUTTERFLY, BUBBLE and BALLOON;
     * none of these appear in the static block.
     */
    public static final WatermarkTemplate[] cyberpunkStyles = {WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS_2, WatermarkTemplate.COMPLEX_CYBERPUNK_ELEMENTS, WatermarkTemplate.CYBERPUNK_ELEMENTS, WatermarkTemplate.TWINKLING_STARS, WatermarkTemplate.FLOWERS, WatermarkTemplate.BUTTERFLY, WatermarkTemplate.BUBBLE, WatermarkTemplate.BALLOON, WatermarkTemplate.COMPLEX_CYBERPUNK_N_LEAF};

    /**
     * Most names come in _T, _B, _W triples or _H/_V pairs. Each member of a triple is its own
     * entry, so all three appear in any list built from this array.
     */
    public static final WatermarkTemplate[] lightStyles = {WatermarkTemplate.TRAFFIC_LIGHT_H_T, WatermarkTemplate.TRAFFIC_LIGHT_H_B, WatermarkTemplate.TRAFFIC_LIGHT_H_W, WatermarkTemplate.DOTS_V_T, WatermarkTemplate.DOTS_V_B, WatermarkTemplate.DOTS_V_W, WatermarkTemplate.DOTS_H_T, WatermarkTemplate.DOTS_H_B, WatermarkTemplate.DOTS_H_W, WatermarkTemplate.FILM_V_T, WatermarkTemplate.FILM_V_B, WatermarkTemplate.FILM_V_W, WatermarkTemplate.FILM_H_T, WatermarkTemplate.FILM_H_B, WatermarkTemplate.FILM_H_W, WatermarkTemplate.STAR_V_T, WatermarkTemplate.STAR_V_B, WatermarkTemplate.STAR_V_W, WatermarkTemplate.STAR_H_T, WatermarkTemplate.STAR_H_B, WatermarkTemplate.STAR_H_W, WatermarkTemplate.LINE_SQUARE_X_H_T, WatermarkTemplate.LINE_SQUARE_X_H_B, WatermarkTemplate.LINE_SQUARE_X_H_W, WatermarkTemplate.HEART_V_T, WatermarkTemplate.HEART_V_B, WatermarkTemplate.HEART_V_W, WatermarkTemplate.HEART_H_T, WatermarkTemplate.HEART_H_B, WatermarkTemplate.HEART_H_W, WatermarkTemplate.TRIANGLE_CIRCLE_SQUARE_H_T, WatermarkTemplate.TRIANGLE_CIRCLE_SQUARE_H_B, WatermarkTemplate.TRIANGLE_CIRCLE_SQUARE_H_W, WatermarkTemplate.COLOR_BAR_1_H, WatermarkTemplate.COLOR_BAR_1_V, WatermarkTemplate.COLOR_BAR_2_H, WatermarkTemplate.COLOR_BAR_2_V, WatermarkTemplate.TRIANGLE_X4, WatermarkTemplate.CIRCLE_BL_4_1_BLUE, WatermarkTemplate.CIRCLE_TL_4_1_BLUE, WatermarkTemplate.CIRCLE_TR_4_1_BLUE, WatermarkTemplate.CIRCLE_BR_4_1_BLUE, WatermarkTemplate.CIRCLE_BL_4_1_GREEN, WatermarkTemplate.CIRCLE_TL_4_1_GREEN, WatermarkTemplate.CIRCLE_TR_4_1_GREEN, WatermarkTemplate.CIRCLE_BR_4_1_GREEN};
    /**
     * Each template appears once here. wrapAll does not remove duplicates, so adding one that is
     * already present would show it twice.
     */
    public static final WatermarkTemplate[] shapeStyles = {WatermarkTemplate.RECT_B, WatermarkTemplate.CUT_CORNER_RECT_B, WatermarkTemplate.PATTERN_B, WatermarkTemplate.PATTERN_2_B, WatermarkTemplate.ZIG_ZAG_LINE_1, WatermarkTemplate.ZIG_ZAG_LINE_2, WatermarkTemplate.DISTURB_CIRCLE, WatermarkTemplate.DISTURB_POINT, WatermarkTemplate.DISTURB_LINE, WatermarkTemplate.SHAPE_SLASH, WatermarkTemplate.SHAPE_BACKSLASH, WatermarkTemplate.HORIZONTAL_LINE, WatermarkTemplate.VERTICAL_LINE, WatermarkTemplate.PLUS_B, WatermarkTemplate.NINE_PATTERN_GRID_B, WatermarkTemplate.SHAPE_WAVE_RAINBOW, WatermarkTemplate.SHAPE_VORTEX_EFFECT2, WatermarkTemplate.SHAPE_VORTEX_EFFECT, WatermarkTemplate.SHAPE_TWISTED_SHAPE, WatermarkTemplate.SHAPE_FIBONACCI_RECT, WatermarkTemplate.SHAPE_SPIRALS, WatermarkTemplate.EIGHT_LINE_BOTTOM, WatermarkTemplate.EIGHT_LINE_TOP, WatermarkTemplate.EIGHT_LINE_LEFT, WatermarkTemplate.EIGHT_LINE_RIGHT, WatermarkTemplate.EIGHT_LINE_BOTTOM_RIGHT_FLIP, WatermarkTemplate.EIGHT_LINE_TOP_LEFT, WatermarkTemplate.EIGHT_LINE_BOTTOM_RIGHT, WatermarkTemplate.EIGHT_LINE_TOP_LEFT_FLIP, WatermarkTemplate.PARALLEL_LINES, WatermarkTemplate.PARALLEL_LINES_2, WatermarkTemplate.PARALLEL_LINES_5_LEFT, WatermarkTemplate.PARALLEL_LINES_5_RIGHT, WatermarkTemplate.PARALLEL_LINES_3X_LEFT, WatermarkTemplate.PARALLEL_LINES_3X_RIGHT, WatermarkTemplate.CROSS_BOTTOM_LEFT, WatermarkTemplate.CROSS_TOP_LEFT, WatermarkTemplate.CROSS_TOP_RIGHT, WatermarkTemplate.CROSS_BOTTOM_RIGHT, WatermarkTemplate.RECT_STROKE_OFFSET_BOTTOM_LEFT, WatermarkTemplate.RECT_STROKE_OFFSET_TOP_LEFT, WatermarkTemplate.RECT_STROKE_OFFSET_TOP_RIGHT, WatermarkTemplate.RECT_STROKE_OFFSET_BOTTOM_RIGHT, WatermarkTemplate.SCAN_FRAME_B, WatermarkTemplate.RECT_RHOMBUS_B, WatermarkTemplate.TRIANGLE_B, WatermarkTemplate.RHOMBUS_B, WatermarkTemplate.HEXAGONAL_B, WatermarkTemplate.OCTAGON_B, WatermarkTemplate.RECT_2_B, WatermarkTemplate.RECT_3_B, WatermarkTemplate.ROUNDED_CORNER_RECT_B, WatermarkTemplate.SECTOR_B, WatermarkTemplate.CIRCLE_B, WatermarkTemplate.PENTAGRAM_B, WatermarkTemplate.HEART_B, WatermarkTemplate.X_B, WatermarkTemplate.REC_B, WatermarkTemplate.DOUBLE_QUOTES_B, WatermarkTemplate.DOUBLE_QUOTES_2};
    /**
     * Keys are WatermarkTemplate.ordinal() values computed at runtime, so lookups must also use
     * ordinal() rather than any stored index. SparseIntArray.get(int) returns 0 for a missing key,
     * which differs from the -1 given to several templates below.
     */
    public static final SparseIntArray paletteWeights = new SparseIntArray();

    /**
     * Every template listed here is also given a number in the static block. The block names the
     * template constants directly, not this array, so the two must be edited together.
     */
    public static final WatermarkTemplate[] paletteStyles = {WatermarkTemplate.PALETTE_LEFT, WatermarkTemplate.PALETTE_RIGHT, WatermarkTemplate.P_BOTTOM_10_BLOCK, WatermarkTemplate.P_MULTI_COLOR_BLOCK_LEFT, WatermarkTemplate.P_MULTI_COLOR_BLOCK_CENTER, WatermarkTemplate.P_MULTI_COLOR_BLOCK_RIGHT, WatermarkTemplate.P_TOP_RECT_6, WatermarkTemplate.P_BOTTOM_RECT_6, WatermarkTemplate.P_BUBBLE_5_PALETTE, WatermarkTemplate.P_BUBBLE_5, WatermarkTemplate.P_BUBBLE_MAX, WatermarkTemplate.P_COLOR_BAR_CIRCLE_V, WatermarkTemplate.P_COLOR_BAR_CIRCLE_H, WatermarkTemplate.P_BOTTOM_5_BIG_BLOCK, WatermarkTemplate.P_BOTTOM_MAX_BIG_BLOCK, WatermarkTemplate.P_CENTER_ROUND_RECT_7, WatermarkTemplate.P_TOP_ROUND_RECT_7, WatermarkTemplate.P_BOTTOM_ROUND_RECT_7, WatermarkTemplate.P_BOTTOM_PALETTE, WatermarkTemplate.P_BOTTOM_PALETTE_RECT, WatermarkTemplate.P_LEFT_5_COLOR_BLOCK, WatermarkTemplate.P_RIGHT_5_COLOR_BLOCK, WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE, WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE, WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE, WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE, WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE_MAX, WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE_MAX, WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE_MAX, WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE_MAX, WatermarkTemplate.BORDER_SQUARES, WatermarkTemplate.BORDER_CIRCLES, WatermarkTemplate.CIRCLES_LEFT_SPREAD, WatermarkTemplate.CIRCLES_OVERLAP_LEFT, WatermarkTemplate.CIRCLES_RIGHT_SPREAD, WatermarkTemplate.CIRCLES_OVERLAP_RIGHT, WatermarkTemplate.CIRCLES_BOTTOM_SPREAD, WatermarkTemplate.CIRCLES_OVERLAP_BOTTOM, WatermarkTemplate.CIRCLES_TOP_SPREAD, WatermarkTemplate.CIRCLES_OVERLAP_TOP, WatermarkTemplate.COLOR_BAR, WatermarkTemplate.COLOR_BAR_H, WatermarkTemplate.COLOR_BAR_SPREAD, WatermarkTemplate.COLOR_BAR_SPREAD_H, WatermarkTemplate.PALETTE_CIRCLE, WatermarkTemplate.PALETTE_CIRCLE_MAX, WatermarkTemplate.PALETTE_LEFT_B, WatermarkTemplate.PALETTE_RIGHT_B, WatermarkTemplate.COLOR_BAR_BOTTOM, WatermarkTemplate.COLOR_BAR_RIGHT};

    static {
        // Each putPair call passes two templates, each followed by its number, with paletteWeights
        // between the first template and its number. Read each line as two template-number pairs,
        // for example PALETTE_LEFT with 7 and PALETTE_LEFT_B with 7.
        StringUtils.putPair(WatermarkTemplate.PALETTE_LEFT, paletteWeights, 7, WatermarkTemplate.PALETTE_LEFT_B, 7);
        StringUtils.putPair(WatermarkTemplate.PALETTE_RIGHT, paletteWeights, 7, WatermarkTemplate.PALETTE_RIGHT_B, 7);
        // PALETTE_TOP has no partner, so it is put directly, keyed by ordinal(); it is not listed
        // in paletteStyles.
        paletteWeights.put(WatermarkTemplate.PALETTE_TOP.ordinal(), 7);
        // Pairs are not grouped by kind: this line pairs PALETTE_BOTTOM (7) with COLOR_BAR (5), so
        // each number belongs to the template just before it.
        StringUtils.putPair(WatermarkTemplate.PALETTE_BOTTOM, paletteWeights, 7, WatermarkTemplate.COLOR_BAR, 5);
        StringUtils.putPair(WatermarkTemplate.COLOR_BAR_H, paletteWeights, 5, WatermarkTemplate.COLOR_BAR_SPREAD, 5);
        StringUtils.putPair(WatermarkTemplate.COLOR_BAR_SPREAD_H, paletteWeights, 5, WatermarkTemplate.PALETTE_CIRCLE, 5);
        // Every template with MAX in its name gets -1 in this block. So do BORDER_CIRCLES,
        // BORDER_SQUARES and the three P_MULTI_COLOR_BLOCK templates. All the others get 5, 6, 7
        // or 10.
        StringUtils.putPair(WatermarkTemplate.PALETTE_CIRCLE_MAX, paletteWeights, -1, WatermarkTemplate.COLOR_BAR_RIGHT, 6);
        // The eight CIRCLES_ templates split by name: the _OVERLAP_ ones get 7 and the _SPREAD
        // ones get 6.
        StringUtils.putPair(WatermarkTemplate.COLOR_BAR_BOTTOM, paletteWeights, 6, WatermarkTemplate.CIRCLES_OVERLAP_LEFT, 7);
        StringUtils.putPair(WatermarkTemplate.CIRCLES_OVERLAP_RIGHT, paletteWeights, 7, WatermarkTemplate.CIRCLES_OVERLAP_TOP, 7);
        StringUtils.putPair(WatermarkTemplate.CIRCLES_OVERLAP_BOTTOM, paletteWeights, 7, WatermarkTemplate.CIRCLES_LEFT_SPREAD, 6);
        StringUtils.putPair(WatermarkTemplate.CIRCLES_RIGHT_SPREAD, paletteWeights, 6, WatermarkTemplate.CIRCLES_TOP_SPREAD, 6);
        StringUtils.putPair(WatermarkTemplate.CIRCLES_BOTTOM_SPREAD, paletteWeights, 6, WatermarkTemplate.BORDER_CIRCLES, -1);
        StringUtils.putPair(WatermarkTemplate.BORDER_SQUARES, paletteWeights, -1, WatermarkTemplate.P_BUBBLE_5_PALETTE, 5);
        StringUtils.putPair(WatermarkTemplate.P_BUBBLE_5, paletteWeights, 5, WatermarkTemplate.P_BUBBLE_MAX, -1);
        StringUtils.putPair(WatermarkTemplate.P_BOTTOM_PALETTE, paletteWeights, 5, WatermarkTemplate.P_BOTTOM_PALETTE_RECT, 5);
        StringUtils.putPair(WatermarkTemplate.P_RIGHT_5_COLOR_BLOCK, paletteWeights, 5, WatermarkTemplate.P_LEFT_5_COLOR_BLOCK, 5);
        // All three ROUND_RECT_7 templates get 7 and both RECT_6 templates get 6, matching the
        // digit in their names.
        StringUtils.putPair(WatermarkTemplate.P_TOP_ROUND_RECT_7, paletteWeights, 7, WatermarkTemplate.P_BOTTOM_ROUND_RECT_7, 7);
        StringUtils.putPair(WatermarkTemplate.P_CENTER_ROUND_RECT_7, paletteWeights, 7, WatermarkTemplate.P_TOP_RECT_6, 6);
        StringUtils.putPair(WatermarkTemplate.P_BOTTOM_5_BIG_BLOCK, paletteWeights, 5, WatermarkTemplate.P_BOTTOM_MAX_BIG_BLOCK, -1);
        // P_LEFT_SIDE_5_CIRCLE is given 5 here although none of the arrays lists it, so no list
        // built by wrapAll contains it.
        StringUtils.putPair(WatermarkTemplate.P_LEFT_SIDE_5_CIRCLE, paletteWeights, 5, WatermarkTemplate.P_COLOR_BAR_CIRCLE_V, 5);
        StringUtils.putPair(WatermarkTemplate.P_COLOR_BAR_CIRCLE_H, paletteWeights, 5, WatermarkTemplate.P_MULTI_COLOR_BLOCK_LEFT, -1);
        StringUtils.putPair(WatermarkTemplate.P_MULTI_COLOR_BLOCK_CENTER, paletteWeights, -1, WatermarkTemplate.P_MULTI_COLOR_BLOCK_RIGHT, -1);
        // P_BOTTOM_10_BLOCK is the only template given 10.
        StringUtils.putPair(WatermarkTemplate.P_BOTTOM_10_BLOCK, paletteWeights, 10, WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE, 7);
        StringUtils.putPair(WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE, paletteWeights, 7, WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE, 7);
        StringUtils.putPair(WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE, paletteWeights, 7, WatermarkTemplate.PALETTE_LEFT_WITHOUT_CODE_MAX, -1);
        StringUtils.putPair(WatermarkTemplate.PALETTE_RIGHT_WITHOUT_CODE_MAX, paletteWeights, -1, WatermarkTemplate.PALETTE_TOP_WITHOUT_CODE_MAX, -1);
        // This last pair gives P_BOTTOM_RECT_6 the value 6, which completes the numbers for every
        // paletteStyles entry.
        StringUtils.putPair(WatermarkTemplate.PALETTE_BOTTOM_WITHOUT_CODE_MAX, paletteWeights, -1, WatermarkTemplate.P_BOTTOM_RECT_6, 6);
    }

    /**
     * Builds a new ArrayList sized to the array, wrapping each template in its own StyleItem in
     * array order. An empty array gives an empty list, and a null array throws
     * NullPointerException at .length.
     */
    public static ArrayList wrapAll(WatermarkTemplate[] watermarkTemplateArr) {
        ArrayList arrayList = new ArrayList(watermarkTemplateArr.length);
        for (WatermarkTemplate watermarkTemplate : watermarkTemplateArr) {
            // A new StyleItem per call means lists from separate calls hold distinct StyleItem
            // objects, even for the same template.
            arrayList.add(new StyleItem(watermarkTemplate));
        }
        return arrayList;
    }

}
