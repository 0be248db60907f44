/*
 * Builds three static catalogs of PatternItem entries. Each entry pairs a drawable resource id
 * from the generated R class with a float and an int. The lists are filled once, when the class
 * initializes, and are read through the public static fields. No code here changes them
 * afterwards. patterns holds 57 entries, textures 26 and beaubusPatterns 63.
 */
package com.welsavex.base;

import com.welsavex.whiteborder.R;

import java.util.ArrayList;

/**
 * Abstract, with no constructor of its own and no methods, so it serves only as a holder for the
 * three list fields.
 */
public abstract class PatternCatalog {

    /**
     * All 57 entries use 0f for the float. The int is 22 for 51 of them and 6 for the other six:
     * memphis_5, lines, chevron_3, chevron_2, chevron_1 and waves_3. This is the only catalog that
     * uses 22 or 6. The final modifier fixes only the field's reference, not what the list holds,
     * so adding an entry means adding one line to this array.
     */
    public static final ArrayList patterns = ListUtils.arrayListOf(new PatternItem[]{
            new PatternItem(R.drawable.pm_sprinkles_1, 0f, 22),
            new PatternItem(R.drawable.pm_memphis_1, 0f, 22),
            new PatternItem(R.drawable.pm_memphis_5, 0f, 6),
            new PatternItem(R.drawable.pm_memphis_2, 0f, 22),
            new PatternItem(R.drawable.pm_memphis_3, 0f, 22),
            new PatternItem(R.drawable.pm_memphis_4, 0f, 22),
            new PatternItem(R.drawable.pm_memphis_6, 0f, 22),
            new PatternItem(R.drawable.pm_halloween_pattern_4, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_pattern_1, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_pattern_2, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_pattern_3, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_balls, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_bells, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_tree, 0f, 22),
            new PatternItem(R.drawable.pm_christmas_gift, 0f, 22),
            new PatternItem(R.drawable.pm_santa_claus, 0f, 22),
            new PatternItem(R.drawable.pm_halloween_1, 0f, 22),
            new PatternItem(R.drawable.pm_halloween_2, 0f, 22),
            new PatternItem(R.drawable.pm_lines, 0f, 6),
            new PatternItem(R.drawable.pm_chevron_3, 0f, 6),
            new PatternItem(R.drawable.pm_chevron_2, 0f, 6),
            new PatternItem(R.drawable.pm_chevron_1, 0f, 6),
            new PatternItem(R.drawable.pm_waves_3, 0f, 6),
            new PatternItem(R.drawable.pm_waves_2, 0f, 22),
            new PatternItem(R.drawable.pm_waves_1, 0f, 22),
            new PatternItem(R.drawable.pm_doodle_1, 0f, 22),
            new PatternItem(R.drawable.pm_flower_4, 0f, 22),
            new PatternItem(R.drawable.pm_circles_8, 0f, 22),
            new PatternItem(R.drawable.pm_flower_3, 0f, 22),
            new PatternItem(R.drawable.pm_leaves_4, 0f, 22),
            new PatternItem(R.drawable.pm_geometric_1, 0f, 22),
            new PatternItem(R.drawable.pm_zebra_print, 0f, 22),
            new PatternItem(R.drawable.pm_eyes_2, 0f, 22),
            new PatternItem(R.drawable.pm_new, 0f, 22),
            new PatternItem(R.drawable.pm_chinese_7, 0f, 22),
            new PatternItem(R.drawable.pm_chinese_5, 0f, 22),
            new PatternItem(R.drawable.pm_moroccan_1, 0f, 22),
            new PatternItem(R.drawable.pm_halloween_pattern_5, 0f, 22),
            new PatternItem(R.drawable.pm_flower_5, 0f, 22),
            new PatternItem(R.drawable.pm_chinese_1, 0f, 22),
            new PatternItem(R.drawable.pm_plaid_pattern_2, 0f, 22),
            new PatternItem(R.drawable.pm_plaid_pattern_1, 0f, 22),
            new PatternItem(R.drawable.pm_squares_and_stars_1, 0f, 22),
            new PatternItem(R.drawable.pm_herringbone_3, 0f, 22),
            new PatternItem(R.drawable.pm_triangles_12, 0f, 22),
            new PatternItem(R.drawable.pm_terrazzo_1, 0f, 22),
            new PatternItem(R.drawable.pm_leaves_9, 0f, 22),
            new PatternItem(R.drawable.pm_blobs, 0f, 22),
            new PatternItem(R.drawable.pm_lines_1, 0f, 22),
            new PatternItem(R.drawable.pm_circles_1, 0f, 22),
            new PatternItem(R.drawable.pm_stars_1, 0f, 22),
            new PatternItem(R.drawable.pm_jigsaw, 0f, 22),
            new PatternItem(R.drawable.pm_squiggle_1, 0f, 22),
            new PatternItem(R.drawable.pm_brick_wall_1, 0f, 22),
            new PatternItem(R.drawable.pm_japanese_pattern_4, 0f, 22),
            new PatternItem(R.drawable.pm_eyes_1, 0f, 22),
            new PatternItem(R.drawable.pm_chinese_2, 0f, 22)
    });

    /**
     * This is the only catalog with nonzero floats. Six entries use 0f with 30: pink_flowers,
     * purty_wood, congruent_pentagon, retina_wood, tileable_wood_texture and wood_pattern. The
     * other twenty use 26 with a nonzero float. That float is 4f for eighteen of them, 5f for
     * pool_table and 2f for wheat. Throughout this list a zero float goes with 30 and a nonzero
     * one with 26.
     */
    public static final ArrayList textures = ListUtils.arrayListOf(new PatternItem[]{
            new PatternItem(R.drawable.tt_pink_flowers, 0f, 30),
            new PatternItem(R.drawable.tt_purty_wood, 0f, 30),
            new PatternItem(R.drawable.tt_bananas, 4f, 26),
            new PatternItem(R.drawable.tt_congruent_pentagon, 0f, 30),
            new PatternItem(R.drawable.tt_pool_table, 5f, 26),
            new PatternItem(R.drawable.tt_dark_grey_terrazzo, 4f, 26),
            new PatternItem(R.drawable.tt_email_pattern, 4f, 26),
            new PatternItem(R.drawable.tt_giftly, 4f, 26),
            new PatternItem(R.drawable.tt_grey_wash_wall, 4f, 26),
            new PatternItem(R.drawable.tt_wheat, 2f, 26),
            new PatternItem(R.drawable.tt_greyfloral, 4f, 26),
            new PatternItem(R.drawable.tt_large_leather, 4f, 26),
            new PatternItem(R.drawable.tt_retina_wood, 0f, 30),
            new PatternItem(R.drawable.tt_leaves, 4f, 26),
            new PatternItem(R.drawable.tt_let_there_be_sun, 4f, 26),
            new PatternItem(R.drawable.tt_moroccan_flower_dark, 4f, 26),
            new PatternItem(R.drawable.tt_linedpaper, 4f, 26),
            new PatternItem(R.drawable.tt_memphis_colorful, 4f, 26),
            new PatternItem(R.drawable.tt_tileable_wood_texture, 0f, 30),
            new PatternItem(R.drawable.tt_nice_snow, 4f, 26),
            new PatternItem(R.drawable.tt_washi, 4f, 26),
            new PatternItem(R.drawable.tt_watercolor, 4f, 26),
            new PatternItem(R.drawable.tt_wood_pattern, 0f, 30),
            new PatternItem(R.drawable.tt_white_wall2, 4f, 26),
            new PatternItem(R.drawable.tt_arab_tile, 4f, 26),
            new PatternItem(R.drawable.tt_wormz, 4f, 26)
    });

    /**
     * All 63 entries share 0f and 30 and differ only in their drawable. Those values match the
     * zero-float group of textures, while patterns never uses 30.
     */
    public static final ArrayList beaubusPatterns = ListUtils.arrayListOf(new PatternItem[]{
            new PatternItem(R.drawable.beaubus_paperflower_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_debut_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_dragonfly_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_drills_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_moment_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_jedi_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_lighter_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_mouse_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_sause_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_valentine_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_chevy_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_workout_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_holidays_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_lorean_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_spots_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_dynasty_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_night_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_pepperoni_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_show_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_confetti_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_dandelion_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_turtle_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_gladiolus_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_porcini, 0f, 30),
            new PatternItem(R.drawable.beaubus_sakura_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_ancient_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_kettlebell_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_lizard_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_rounds_wallpaper_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_waterfall_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_ceramic_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_crown_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_fans_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_frost_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_hammer_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_matrix_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_mystery_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_puzzle_parts_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_rocky_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_room_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_stones_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_branch_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_chamomile_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_forest_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_juicy_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_love_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_oak_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_vim_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_white_cloud_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_handwriting_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_mushrooms_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_pear_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_scarlet_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_sculpted_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_snowflake_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_summer_flower_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_trees_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_irina_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_window_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_board_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_fire_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_grill_pattern, 0f, 30),
            new PatternItem(R.drawable.beaubus_ice_cream_pattern, 0f, 30)
    });

}
