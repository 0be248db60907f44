/*
 * Defines a fixed catalogue of watermark templates, where each constant carries an integer type
 * code and a flag that marks it as a pro feature. Every constant is built through the two-argument
 * constructor, and the one-argument form delegates to it with the flag set to false, so only
 * constants that pass true explicitly are pro. Callers read the two values either through the
 * public final fields or through the matching getters, which return the same values.
 * getAllTemplates hands out a fresh array of every constant in declaration order. Nothing is
 * mutable after class initialisation, so no call order is required.
 */
package com.welsavex.base;

public enum WatermarkTemplate {
    /**
     * NONE is the only constant with type -1 and every other constant uses 0 to 4, so a check of
     * type >= 0 separates it from the rest.
     */
    NONE(-1),
    /**
     * This first run uses type 4 and the one-argument constructor, so TRAFFIC_LIGHT_H_W gets
     * proFeature false. Type values do not sit in one block: type 4 comes back at COLOR_BAR_1_H,
     * TRIANGLE_X4 and CIRCLE_BL_4_1_BLUE, so code that picks templates by type must test the field
     * rather than rely on position.
     */
    TRAFFIC_LIGHT_H_W(4),
    TRAFFIC_LIGHT_H_T(4),
    TRAFFIC_LIGHT_H_B(4),
    DOTS_V_W(4),
    DOTS_V_T(4),
    DOTS_V_B(4),
    DOTS_H_W(4),
    DOTS_H_T(4),
    DOTS_H_B(4),
    FILM_V_W(4),
    FILM_V_T(4),
    FILM_V_B(4),
    FILM_H_W(4),
    FILM_H_T(4),
    FILM_H_B(4),
    /**
     * From here the two-argument constructor sets proFeature to true. For example, STAR_V_W is
     * type 4 and pro, while DOTS_H_B above it is type 4 and not pro.
     */
    STAR_V_W(4, true),
    STAR_V_T(4, true),
    STAR_V_B(4, true),
    STAR_H_W(4, true),
    STAR_H_T(4, true),
    STAR_H_B(4, true),
    LINE_SQUARE_X_H_W(4, true),
    LINE_SQUARE_X_H_T(4, true),
    LINE_SQUARE_X_H_B(4, true),
    HEART_V_W(4, true),
    HEART_V_T(4, true),
    HEART_V_B(4, true),
    HEART_H_W(4, true),
    HEART_H_T(4, true),
    HEART_H_B(4, true),
    TRIANGLE_CIRCLE_SQUARE_H_W(4, true),
    TRIANGLE_CIRCLE_SQUARE_H_T(4, true),
    TRIANGLE_CIRCLE_SQUARE_H_B(4, true),
    /**
     * Type 1 begins here with RECT_W. Each _W and _B variant is its own constant with its own
     * flag, so each one has to be checked on its own.
     */
    RECT_W(1),
    RECT_B(1),
    RECT_2_W(1),
    RECT_2_B(1),
    RECT_3_W(1),
    RECT_3_B(1),
    ROUNDED_CORNER_RECT_W(1),
    ROUNDED_CORNER_RECT_B(1),
    /**
     * Paired variants need not share the flag: CUT_CORNER_RECT_W passes true, while
     * CUT_CORNER_RECT_B on the next line uses the one-argument form and ends up with false.
     */
    CUT_CORNER_RECT_W(1, true),
    CUT_CORNER_RECT_B(1),
    PATTERN_W(1, true),
    PATTERN_B(1, true),
    PATTERN_2_W(1, true),
    PATTERN_2_B(1, true),
    PLUS_W(1),
    PLUS_B(1),
    NINE_PATTERN_GRID_W(1),
    NINE_PATTERN_GRID_B(1),
    REC_W(1, true),
    REC_B(1, true),
    SCAN_FRAME_W(1),
    SCAN_FRAME_B(1),
    DOUBLE_QUOTES_W(1, true),
    DOUBLE_QUOTES_B(1, true),
    COLOR_BAR_1_H(4, true),
    COLOR_BAR_1_V(4, true),
    COLOR_BAR_2_H(4),
    COLOR_BAR_2_V(4),
    TRIANGLE_X4(4),
    CIRCLE_TL_4_1_BLUE(4),
    CIRCLE_TL_4_1_GREEN(4),
    CIRCLE_TR_4_1_BLUE(4),
    CIRCLE_TR_4_1_GREEN(4),
    TRIANGLE_W(1),
    TRIANGLE_B(1),
    RHOMBUS_W(1),
    RHOMBUS_B(1),
    HEXAGONAL_W(1, true),
    HEXAGONAL_B(1, true),
    OCTAGON_W(1, true),
    OCTAGON_B(1, true),
    SECTOR_W(1),
    SECTOR_B(1),
    CIRCLE_W(1),
    CIRCLE_B(1),
    PENTAGRAM_W(1),
    PENTAGRAM_B(1),
    HEART_W(1),
    HEART_B(1),
    X_W(1),
    X_B(1),
    /**
     * Type 0 starts here with PALETTE_LEFT. Pro and non-pro entries share this type too: COLOR_BAR
     * is pro and PALETTE_CIRCLE is not.
     */
    PALETTE_LEFT(0),
    PALETTE_RIGHT(0),
    PALETTE_TOP(0),
    PALETTE_BOTTOM(0),
    COLOR_BAR(0, true),
    COLOR_BAR_SPREAD(0, true),
    PALETTE_CIRCLE(0),
    COLOR_BAR_RIGHT(0),
    COLOR_BAR_BOTTOM(0),
    RECT_RHOMBUS_B(1, true),
    RECT_RHOMBUS_W(1, true),
    CIRCLES_OVERLAP_LEFT(0),
    CIRCLES_OVERLAP_RIGHT(0),
    CIRCLES_OVERLAP_TOP(0),
    CIRCLES_OVERLAP_BOTTOM(0),
    CIRCLES_LEFT_SPREAD(0),
    CIRCLES_RIGHT_SPREAD(0),
    CIRCLES_TOP_SPREAD(0),
    CIRCLES_BOTTOM_SPREAD(0),
    BORDER_CIRCLES(0, true),
    BORDER_SQUARES(0, true),
    PALETTE_LEFT_WITHOUT_CODE(0),
    PALETTE_RIGHT_WITHOUT_CODE(0),
    PALETTE_TOP_WITHOUT_CODE(0),
    PALETTE_BOTTOM_WITHOUT_CODE(0),
    P_BUBBLE_5_PALETTE(0, true),
    P_BUBBLE_5(0, true),
    P_BOTTOM_PALETTE(0, true),
    P_BOTTOM_PALETTE_RECT(0, true),
    P_RIGHT_5_COLOR_BLOCK(0, true),
    P_LEFT_5_COLOR_BLOCK(0, true),
    P_TOP_ROUND_RECT_7(0, true),
    P_BOTTOM_ROUND_RECT_7(0, true),
    P_CENTER_ROUND_RECT_7(0, true),
    P_TOP_RECT_6(0, true),
    P_BOTTOM_RECT_6(0, true),
    P_BOTTOM_5_BIG_BLOCK(0, true),
    P_LEFT_SIDE_5_CIRCLE(0, true),
    P_COLOR_BAR_CIRCLE_V(0),
    P_COLOR_BAR_CIRCLE_H(0),
    P_MULTI_COLOR_BLOCK_LEFT(0),
    P_MULTI_COLOR_BLOCK_CENTER(0),
    P_MULTI_COLOR_BLOCK_RIGHT(0),
    P_BOTTOM_10_BLOCK(0),
    COLOR_BAR_H(0, true),
    COLOR_BAR_SPREAD_H(0, true),
    PALETTE_LEFT_B(0),
    PALETTE_RIGHT_B(0),
    /**
     * Type 2 starts here. The suffixes after EXIF_1_ are part of the constant name only, because
     * the enum stores nothing for these constants except type and proFeature.
     */
    EXIF_1_WHITE(2),
    EXIF_1_BLACK(2),
    EXIF_1_TRANSLUCENT(2, true),
    EXIF_1_GRAY(2),
    EXIF_1_9012FE(2),
    EXIF_1_D0011B(2, true),
    EXIF_1_F8E81C(2),
    EXIF_1_065535(2),
    EXIF_1_417505(2, true),
    EXIF_1_3d5a80(2),
    EXIF_1_606c38(2),
    EXIF_2_WHITE(2),
    EXIF_2_BLACK(2),
    EXIF_2_TRANSLUCENT(2, true),
    EXIF_2_GRAY(2),
    EXIF_2_9012FE(2),
    EXIF_2_D0011B(2, true),
    EXIF_2_F8E81C(2),
    EXIF_2_065535(2),
    EXIF_2_417505(2, true),
    EXIF_2_3d5a80(2),
    EXIF_2_606c38(2),
    QUOTES_ICON_WHITE(2),
    QUOTES_ICON_BLACK(2),
    QUOTES_ICON_TRANSLUCENT(2, true),
    QUOTES_ICON_GREY(2),
    QUOTES_ICON_9012FE(2),
    QUOTES_ICON_D0011B(2, true),
    QUOTES_ICON_F8E81C(2),
    QUOTES_ICON_065535(2),
    QUOTES_ICON_417505(2, true),
    QUOTES_ICON_3d5a80(2),
    QUOTES_ICON_606c38(2),
    QUOTES_WHITE(2),
    QUOTES_BLACK(2),
    QUOTES_TRANSLUCENT(2),
    QUOTES_GREY(2),
    QUOTES_LINE_WHITE(2),
    QUOTES_LINE_BLACK(2),
    QUOTES_LINE_TRANSLUCENT(2, true),
    QUOTES_LINE_GREY(2),
    QUOTES_LINE_9012FE(2),
    QUOTES_LINE_D0011B(2, true),
    QUOTES_LINE_F8E81C(2),
    QUOTES_LINE_065535(2),
    QUOTES_LINE_417505(2, true),
    QUOTES_LINE_3d5a80(2),
    QUOTES_LINE_606c38(2),
    ZIG_ZAG_LINE_1(1),
    ZIG_ZAG_LINE_2(1),
    HORIZONTAL_LINE(1),
    VERTICAL_LINE(1),
    DISTURB_CIRCLE(1),
    DISTURB_POINT(1, true),
    DISTURB_LINE(1, true),
    /**
     * The CIRCLE_BL and CIRCLE_BR variants are type 4 and pro, unlike the CIRCLE_TL and CIRCLE_TR
     * variants above, which use the one-argument constructor and are not pro.
     */
    CIRCLE_BL_4_1_BLUE(4, true),
    CIRCLE_BR_4_1_BLUE(4, true),
    CIRCLE_BL_4_1_GREEN(4, true),
    CIRCLE_BR_4_1_GREEN(4, true),
    PALETTE_CIRCLE_MAX(0, true),
    P_BUBBLE_MAX(0, true),
    P_BOTTOM_MAX_BIG_BLOCK(0, true),
    PALETTE_LEFT_WITHOUT_CODE_MAX(0, true),
    PALETTE_RIGHT_WITHOUT_CODE_MAX(0, true),
    PALETTE_TOP_WITHOUT_CODE_MAX(0, true),
    PALETTE_BOTTOM_WITHOUT_CODE_MAX(0, true),
    RECT_STROKE_OFFSET_TOP_LEFT(1, true),
    RECT_STROKE_OFFSET_TOP_RIGHT(1, true),
    RECT_STROKE_OFFSET_BOTTOM_RIGHT(1, true),
    RECT_STROKE_OFFSET_BOTTOM_LEFT(1, true),
    CROSS_TOP_LEFT(1, true),
    CROSS_TOP_RIGHT(1, true),
    CROSS_BOTTOM_RIGHT(1, true),
    CROSS_BOTTOM_LEFT(1, true),
    PARALLEL_LINES(1, true),
    PARALLEL_LINES_2(1, true),
    EIGHT_LINE_TOP(1, true),
    EIGHT_LINE_BOTTOM(1, true),
    EIGHT_LINE_LEFT(1, true),
    EIGHT_LINE_RIGHT(1, true),
    EXIF_ALIGN_CENTER_FULL(2, true),
    EXIF_ALIGN_CENTER_LONG(2, true),
    TEXT_SHOOTING_TIME_BL_WITH_BG(2, true),
    TEXT_SHOOTING_BL_TIME(2, true),
    TEXT_SHOOTING_TIME_BR_WITH_BG(2, true),
    TEXT_SHOOTING_BR_TIME(2, true),
    /**
     * TEXT_NUM_0 to TEXT_NUM_9 are ten separate type-2 pro constants. The digit in each name is
     * not stored in a field, so the enum exposes it only through name() or the constant's
     * position.
     */
    TEXT_NUM_0(2, true),
    TEXT_NUM_1(2, true),
    TEXT_NUM_2(2, true),
    TEXT_NUM_3(2, true),
    TEXT_NUM_4(2, true),
    TEXT_NUM_5(2, true),
    TEXT_NUM_6(2, true),
    TEXT_NUM_7(2, true),
    TEXT_NUM_8(2, true),
    TEXT_NUM_9(2, true),
    DOUBLE_QUOTES_2(1, true),
    EXIF_ALIGN_CENTER_SHORT(2, true),
    TEXT_QUOTE_LEFT(2, true),
    TEXT_QUOTE_CENTER(2, true),
    TEXT_QUOTE_NONE(2),
    TEXT_QUOTE_LINE(2),
    TEXT_QUOTE_ICON(2),
    TEXT_EXIF_TEXT(2),
    TEXT_EXIF_TEXT_ICON(2),
    PARALLEL_LINES_5_LEFT(1, true),
    PARALLEL_LINES_5_RIGHT(1, true),
    PARALLEL_LINES_3X_LEFT(1, true),
    PARALLEL_LINES_3X_RIGHT(1, true),
    EIGHT_LINE_TOP_LEFT(1, true),
    EIGHT_LINE_TOP_LEFT_FLIP(1, true),
    EIGHT_LINE_BOTTOM_RIGHT(1, true),
    EIGHT_LINE_BOTTOM_RIGHT_FLIP(1, true),
    SHAPE_SLASH(1, true),
    SHAPE_BACKSLASH(1, true),
    SHAPE_FIBONACCI_RECT(1, true),
    SHAPE_SPIRALS(1, true),
    SHAPE_TWISTED_SHAPE(1, true),
    SHAPE_VORTEX_EFFECT(1, true),
    SHAPE_VORTEX_EFFECT2(1, true),
    SHAPE_WAVE_RAINBOW(1, true),
    /**
     * Type 3 appears only in this block of eight constants from COMPLEX_CYBERPUNK_ELEMENTS_2 to
     * BALLOON, plus COMPLEX_CYBERPUNK_N_LEAF further down, and every one of them is pro.
     */
    COMPLEX_CYBERPUNK_ELEMENTS_2(3, true),
    COMPLEX_CYBERPUNK_ELEMENTS(3, true),
    CYBERPUNK_ELEMENTS(3, true),
    TWINKLING_STARS(3, true),
    FLOWERS(3, true),
    BUTTERFLY(3, true),
    BUBBLE(3, true),
    BALLOON(3, true),
    EXIF_ALIGN_CENTER_CREATED_BY(2, true),
    EXIF_EXIF_CAPTURED_BY_ICON(2, true),
    EXIF_EXIF_CAPTURED_BY(2, true),
    EXIF_SHOT_ON_CAPTURED_BY(2, true),
    TEXT_CAPTURED_BY_BL(2, true),
    TEXT_CAPTURED_BY_BL_WITH_BG(2, true),
    TEXT_CAPTURED_BY_BR(2, true),
    TEXT_CAPTURED_BY_BR_WITH_BG(2, true),
    TEXT_CENTER_CAPTURED_BY(2, true),
    TEXT_CENTER_CAPTURED_BY_2(2, true),
    TEXT_AT_BL(2, true),
    TEXT_AT_BL_WITH_BG(2, true),
    TEXT_AT_BR(2, true),
    TEXT_AT_BR_WITH_BG(2, true),
    COMPLEX_CYBERPUNK_N_LEAF(3, true),
    TEXT_EXIF_TEXT_NO_DATE(2, true),
    /**
     * The semicolon ends the constant list. values() and ordinal() follow this declaration order,
     * so reordering the constants changes both.
     */
    EXIF_ONLY_PARAM(2, true);

    /**
     * Integer category code passed to the constructor. Because it is public and final, it can be
     * read directly and cannot change once the constant is created.
     */
    public final int type;
    /**
     * True only for constants declared with the two-argument constructor and an explicit true,
     * since the one-argument constructor always stores false.
     */
    public final boolean proFeature;

    /**
     * The only place where both fields are assigned. The other constructor delegates here, so
     * every constant passes through this one.
     */
    WatermarkTemplate(int type, boolean proFeature) {
        this.type = type;
        this.proFeature = proFeature;
    }

    /**
     * Shorthand for non-pro templates, so RECT_W(1) becomes type 1 with proFeature false.
     */
    WatermarkTemplate(int type) {
        this(type, false);
    }

    /**
     * Returns a newly allocated array on each call, so a caller may sort or overwrite it without
     * affecting other callers or the constants themselves. Its contents match values() in the same
     * order, but they come from a separate hand-kept list rather than a call to values().
     */
    public static WatermarkTemplate[] getAllTemplates() {
        // Keep this list in step with the declarations above. A constant left out here still
        // exists and works through valueOf or values(), but this method will not return it.
        return new WatermarkTemplate[]{NONE, TRAFFIC_LIGHT_H_W, TRAFFIC_LIGHT_H_T, TRAFFIC_LIGHT_H_B, DOTS_V_W, DOTS_V_T, DOTS_V_B, DOTS_H_W, DOTS_H_T, DOTS_H_B, FILM_V_W, FILM_V_T, FILM_V_B, FILM_H_W, FILM_H_T, FILM_H_B, STAR_V_W, STAR_V_T, STAR_V_B, STAR_H_W, STAR_H_T, STAR_H_B, LINE_SQUARE_X_H_W, LINE_SQUARE_X_H_T, LINE_SQUARE_X_H_B, HEART_V_W, HEART_V_T, HEART_V_B, HEART_H_W, HEART_H_T, HEART_H_B, TRIANGLE_CIRCLE_SQUARE_H_W, TRIANGLE_CIRCLE_SQUARE_H_T, TRIANGLE_CIRCLE_SQUARE_H_B, RECT_W, RECT_B, RECT_2_W, RECT_2_B, RECT_3_W, RECT_3_B, ROUNDED_CORNER_RECT_W, ROUNDED_CORNER_RECT_B, CUT_CORNER_RECT_W, CUT_CORNER_RECT_B, PATTERN_W, PATTERN_B, PATTERN_2_W, PATTERN_2_B, PLUS_W, PLUS_B, NINE_PATTERN_GRID_W, NINE_PATTERN_GRID_B, REC_W, REC_B, SCAN_FRAME_W, SCAN_FRAME_B, DOUBLE_QUOTES_W, DOUBLE_QUOTES_B, COLOR_BAR_1_H, COLOR_BAR_1_V, COLOR_BAR_2_H, COLOR_BAR_2_V, TRIANGLE_X4, CIRCLE_TL_4_1_BLUE, CIRCLE_TL_4_1_GREEN, CIRCLE_TR_4_1_BLUE, CIRCLE_TR_4_1_GREEN, TRIANGLE_W, TRIANGLE_B, RHOMBUS_W, RHOMBUS_B, HEXAGONAL_W, HEXAGONAL_B, OCTAGON_W, OCTAGON_B, SECTOR_W, SECTOR_B, CIRCLE_W, CIRCLE_B, PENTAGRAM_W, PENTAGRAM_B, HEART_W, HEART_B, X_W, X_B, PALETTE_LEFT, PALETTE_RIGHT, PALETTE_TOP, PALETTE_BOTTOM, COLOR_BAR, COLOR_BAR_SPREAD, PALETTE_CIRCLE, COLOR_BAR_RIGHT, COLOR_BAR_BOTTOM, RECT_RHOMBUS_B, RECT_RHOMBUS_W, CIRCLES_OVERLAP_LEFT, CIRCLES_OVERLAP_RIGHT, CIRCLES_OVERLAP_TOP, CIRCLES_OVERLAP_BOTTOM, CIRCLES_LEFT_SPREAD, CIRCLES_RIGHT_SPREAD, CIRCLES_TOP_SPREAD, CIRCLES_BOTTOM_SPREAD, BORDER_CIRCLES, BORDER_SQUARES, PALETTE_LEFT_WITHOUT_CODE, PALETTE_RIGHT_WITHOUT_CODE, PALETTE_TOP_WITHOUT_CODE, PALETTE_BOTTOM_WITHOUT_CODE, P_BUBBLE_5_PALETTE, P_BUBBLE_5, P_BOTTOM_PALETTE, P_BOTTOM_PALETTE_RECT, P_RIGHT_5_COLOR_BLOCK, P_LEFT_5_COLOR_BLOCK, P_TOP_ROUND_RECT_7, P_BOTTOM_ROUND_RECT_7, P_CENTER_ROUND_RECT_7, P_TOP_RECT_6, P_BOTTOM_RECT_6, P_BOTTOM_5_BIG_BLOCK, P_LEFT_SIDE_5_CIRCLE, P_COLOR_BAR_CIRCLE_V, P_COLOR_BAR_CIRCLE_H, P_MULTI_COLOR_BLOCK_LEFT, P_MULTI_COLOR_BLOCK_CENTER, P_MULTI_COLOR_BLOCK_RIGHT, P_BOTTOM_10_BLOCK, COLOR_BAR_H, COLOR_BAR_SPREAD_H, PALETTE_LEFT_B, PALETTE_RIGHT_B, EXIF_1_WHITE, EXIF_1_BLACK, EXIF_1_TRANSLUCENT, EXIF_1_GRAY, EXIF_1_9012FE, EXIF_1_D0011B, EXIF_1_F8E81C, EXIF_1_065535, EXIF_1_417505, EXIF_1_3d5a80, EXIF_1_606c38, EXIF_2_WHITE, EXIF_2_BLACK, EXIF_2_TRANSLUCENT, EXIF_2_GRAY, EXIF_2_9012FE, EXIF_2_D0011B, EXIF_2_F8E81C, EXIF_2_065535, EXIF_2_417505, EXIF_2_3d5a80, EXIF_2_606c38, QUOTES_ICON_WHITE, QUOTES_ICON_BLACK, QUOTES_ICON_TRANSLUCENT, QUOTES_ICON_GREY, QUOTES_ICON_9012FE, QUOTES_ICON_D0011B, QUOTES_ICON_F8E81C, QUOTES_ICON_065535, QUOTES_ICON_417505, QUOTES_ICON_3d5a80, QUOTES_ICON_606c38, QUOTES_WHITE, QUOTES_BLACK, QUOTES_TRANSLUCENT, QUOTES_GREY, QUOTES_LINE_WHITE, QUOTES_LINE_BLACK, QUOTES_LINE_TRANSLUCENT, QUOTES_LINE_GREY, QUOTES_LINE_9012FE, QUOTES_LINE_D0011B, QUOTES_LINE_F8E81C, QUOTES_LINE_065535, QUOTES_LINE_417505, QUOTES_LINE_3d5a80, QUOTES_LINE_606c38, ZIG_ZAG_LINE_1, ZIG_ZAG_LINE_2, HORIZONTAL_LINE, VERTICAL_LINE, DISTURB_CIRCLE, DISTURB_POINT, DISTURB_LINE, CIRCLE_BL_4_1_BLUE, CIRCLE_BR_4_1_BLUE, CIRCLE_BL_4_1_GREEN, CIRCLE_BR_4_1_GREEN, PALETTE_CIRCLE_MAX, P_BUBBLE_MAX, P_BOTTOM_MAX_BIG_BLOCK, PALETTE_LEFT_WITHOUT_CODE_MAX, PALETTE_RIGHT_WITHOUT_CODE_MAX, PALETTE_TOP_WITHOUT_CODE_MAX, PALETTE_BOTTOM_WITHOUT_CODE_MAX, RECT_STROKE_OFFSET_TOP_LEFT, RECT_STROKE_OFFSET_TOP_RIGHT, RECT_STROKE_OFFSET_BOTTOM_RIGHT, RECT_STROKE_OFFSET_BOTTOM_LEFT, CROSS_TOP_LEFT, CROSS_TOP_RIGHT, CROSS_BOTTOM_RIGHT, CROSS_BOTTOM_LEFT, PARALLEL_LINES, PARALLEL_LINES_2, EIGHT_LINE_TOP, EIGHT_LINE_BOTTOM, EIGHT_LINE_LEFT, EIGHT_LINE_RIGHT, EXIF_ALIGN_CENTER_FULL, EXIF_ALIGN_CENTER_LONG, TEXT_SHOOTING_TIME_BL_WITH_BG, TEXT_SHOOTING_BL_TIME, TEXT_SHOOTING_TIME_BR_WITH_BG, TEXT_SHOOTING_BR_TIME, TEXT_NUM_0, TEXT_NUM_1, TEXT_NUM_2, TEXT_NUM_3, TEXT_NUM_4, TEXT_NUM_5, TEXT_NUM_6, TEXT_NUM_7, TEXT_NUM_8, TEXT_NUM_9, DOUBLE_QUOTES_2, EXIF_ALIGN_CENTER_SHORT, TEXT_QUOTE_LEFT, TEXT_QUOTE_CENTER, TEXT_QUOTE_NONE, TEXT_QUOTE_LINE, TEXT_QUOTE_ICON, TEXT_EXIF_TEXT, TEXT_EXIF_TEXT_ICON, PARALLEL_LINES_5_LEFT, PARALLEL_LINES_5_RIGHT, PARALLEL_LINES_3X_LEFT, PARALLEL_LINES_3X_RIGHT, EIGHT_LINE_TOP_LEFT, EIGHT_LINE_TOP_LEFT_FLIP, EIGHT_LINE_BOTTOM_RIGHT, EIGHT_LINE_BOTTOM_RIGHT_FLIP, SHAPE_SLASH, SHAPE_BACKSLASH, SHAPE_FIBONACCI_RECT, SHAPE_SPIRALS, SHAPE_TWISTED_SHAPE, SHAPE_VORTEX_EFFECT, SHAPE_VORTEX_EFFECT2, SHAPE_WAVE_RAINBOW, COMPLEX_CYBERPUNK_ELEMENTS_2, COMPLEX_CYBERPUNK_ELEMENTS, CYBERPUNK_ELEMENTS, TWINKLING_STARS, FLOWERS, BUTTERFLY, BUBBLE, BALLOON, EXIF_ALIGN_CENTER_CREATED_BY, EXIF_EXIF_CAPTURED_BY_ICON, EXIF_EXIF_CAPTURED_BY, EXIF_SHOT_ON_CAPTURED_BY, TEXT_CAPTURED_BY_BL, TEXT_CAPTURED_BY_BL_WITH_BG, TEXT_CAPTURED_BY_BR, TEXT_CAPTURED_BY_BR_WITH_BG, TEXT_CENTER_CAPTURED_BY, TEXT_CENTER_CAPTURED_BY_2, TEXT_AT_BL, TEXT_AT_BL_WITH_BG, TEXT_AT_BR, TEXT_AT_BR_WITH_BG, COMPLEX_CYBERPUNK_N_LEAF, TEXT_EXIF_TEXT_NO_DATE, EXIF_ONLY_PARAM};
    }

    /**
     * Returns the same value as the public type field, so NONE gives -1 and RECT_W gives 1.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the same value as the public proFeature field, for example true for HEART_V_W and
     * false for HEART_W.
     */
    public boolean isProFeature() {
        return proFeature;
    }

}
