/*
 * Builds, once during class initialisation, the fixed list of border templates held in the static
 * templates field. The static block first gets a formatter for the "YYYY" pattern from the shared
 * format cache, creating and storing one when the cache has none. It then passes an array of
 * sixteen entries to Lists.listOf. The first entry is DefaultTemplate.DEFAULT. Each of the other
 * fifteen is a Template built from an int id, a ratio string, a drawable resource, the flag false
 * and a FrameConfig of twelve positional arguments, whose last two are a label string and an int.
 */
package com.welsavex.base;

import android.os.Parcelable;

import com.welsavex.whiteborder.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and given no instance members, so it cannot be created with new and only
 * carries static state. The first access to BorderTemplates.templates triggers the static block
 * below, and the JVM finishes that block before any caller can see the field.
 */
public abstract class BorderTemplates {
    
    /**
     * This is a raw List, so readers get Object elements and must cast them; each element is
     * either DefaultTemplate.DEFAULT or a Template. The order is DEFAULT, then Template ids 1 to
     * 13, then 15, then 14. The list index matches the id only for ids 1 through 13: id 15 sits at
     * index 14 and id 14 at index 15, so a lookup by id has to compare ids rather than index into
     * the list. The ids are distinct, but ratio strings and closing ints repeat. For example,
     * 229374 ends ids 4, 6 and 10, and 260095 ends ids 12 and 14.
     */
    public static final List templates;
    
    static {
        // Date formats are shared through a cache keyed by pattern
        Map map = (Map) DateFormatCache.formats.get();
        // The cache returns a raw Map, and the entry under the pattern key is cast to
        // SimpleDateFormat. Any other type stored under "YYYY" would throw ClassCastException
        // here. That would fail the class initialisation, and every later use of BorderTemplates
        // would then fail too.
        DateFormat format = (SimpleDateFormat) map.get("YYYY");
        // A null lookup means the cache holds no formatter for this pattern yet, so a new one is
        // built only in that case.
        if (format == null) {
            // The one-argument SimpleDateFormat constructor applies the default locale and default
            // time zone, so the text produced below depends on the device settings at class
            // loading.
            format = new SimpleDateFormat("YYYY");
            // The new formatter goes into the same map object the lookup used, so a later lookup
            // of "YYYY" through that map gets this instance back instead of building another.
            // Whichever formatter is found or created is used exactly once, in the first
            // ColorSwatch of id 15 inside this static block. That swatch's text is therefore fixed
            // when the class loads and is not refreshed for the rest of the process.
            map.put("YYYY", format);
        }
        // The array is typed Parcelable[], so DefaultTemplate and Template must both implement
        // Parcelable for this to compile. Every Template passes false as its fourth argument. A
        // FrameConfig slot that receives null in some entries must be a reference type, so
        // literals such as -1 or 0.68f placed there are autoboxed; id 5 boxes 0.3f explicitly with
        // Float.valueOf. Only id 15 fills the first slot (a Pair) and the tenth (three ColorSwatch
        // entries). Only id 5 fills the third slot, with two hex color strings. Id 13 leaves the
        // first ten slots null.
        templates = Lists.listOf(
                new Parcelable[]{
                        DefaultTemplate.DEFAULT,
                        new Template(
                                1,
                                "720:495",
                                R.drawable.temp_blur_border,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        0.68f,
                                        1.3333334f,
                                        null,
                                        null,
                                        new BorderStyle(3, ColorTable.colors[3], 230),
                                        null,
                                        "4:3 & 模糊边框",
                                        229279
                                )
                        ),
                        new Template(
                                2,
                                "1:1",
                                R.drawable.temp_square_angle,
                                false,
                                new FrameConfig(
                                        null,
                                        -1,
                                        null,
                                        0.15f,
                                        0.25f,
                                        1.3333334f,
                                        null,
                                        null,
                                        new BorderStyle(1, null, 126),
                                        null,
                                        "4:3 & 角度 & 渐变",
                                        216842
                                )
                        ),
                        new Template(
                                3,
                                "1:1",
                                R.drawable.temp_window_button_color_bar,
                                false,
                                new FrameConfig(
                                        null,
                                        -16777216,
                                        null,
                                        0.1f,
                                        0.35f,
                                        0.75f,
                                        Lists.arrayListOf(
                                                new TemplateLayer[]{
                                                        new TemplateLayer("TRAFFIC_LIGHT_H_T", 14),
                                                        new TemplateLayer("COLOR_BAR_BOTTOM", 14)
                                                }
                                        ),
                                        null,
                                        new BorderStyle(1, null, 126),
                                        null,
                                        "正方形 & 黑色边框 & 颜色条",
                                        227210
                                )
                        ),
                        new Template(
                                4,
                                "1:1",
                                R.drawable.temp_square_blur_bg,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        new BorderStyle(3, null, 246),
                                        null,
                                        "正方形 & 模糊背景",
                                        229374
                                )
                        ),
                        new Template(
                                5,
                                "248:165",
                                R.drawable.temp_stroke_gradient,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        Lists.arrayListOf(
                                                new String[]{"#AB19E8", "#52EB34"}
                                        ),
                                        Float.valueOf(0.3f),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "描边渐变",
                                        262119
                                )
                        ),
                        new Template(
                                6,
                                "1:1",
                                R.drawable.temp_square_smart_gradient,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        new BorderStyle(1, null, 126),
                                        null,
                                        "正方形 & 智能渐变背景",
                                        229374
                                )
                        ),
                        new Template(
                                7,
                                "1:1",
                                R.drawable.temp_color_palette_right,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        Lists.arrayListOf(
                                                new TemplateLayer[]{
                                                        new TemplateLayer("PALETTE_RIGHT_B", 14)
                                                }
                                        ),
                                        null,
                                        null,
                                        null,
                                        "正方形 & 右侧调色板",
                                        260094
                                )
                        ),
                        new Template(
                                8,
                                "1:1",
                                R.drawable.temp_circle,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        0.68f,
                                        1.0f,
                                        null,
                                        new CornerRadii2(0, 1.0f, 1.0f, 1.0f, 1.0f),
                                        new BorderStyle(0, null, 252),
                                        null,
                                        "正方形 & 圆形照片",
                                        212895
                                )
                        ),
                        new Template(
                                9,
                                "1:1",
                                R.drawable.temp_square_cut_corner,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        0.3f,
                                        null,
                                        null,
                                        new CornerRadii2(1, 0.2f, 0.2f, 0.2f, 0.2f),
                                        new BorderStyle(0, null, 250),
                                        null,
                                        "正方形 & 切角 & 智能背景色",
                                        212958
                                )
                        ),
                        new Template(
                                10,
                                "1:1",
                                R.drawable.temp_square_white_border,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        new BorderStyle(0, null, 252),
                                        null,
                                        "正方形 & 白边框",
                                        229374
                                )
                        ),
                        new Template(
                                11,
                                "744:495",
                                R.drawable.temp_rect_stroke_palette,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        1.3333334f,
                                        Lists.arrayListOf(
                                                new TemplateLayer[]{
                                                        new TemplateLayer("RECT_B", 8),
                                                        new TemplateLayer("P_BOTTOM_ROUND_RECT_7", 14)
                                                }
                                        ),
                                        null,
                                        null,
                                        null,
                                        "4:3 & 矩形线条装饰 & 竖向调色板装饰",
                                        260031
                                )
                        ),
                        new Template(
                                12,
                                "396:495",
                                R.drawable.temp_classics_exif,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        Lists.arrayListOf(
                                                new TemplateLayer[]{
                                                        new TemplateLayer("TEXT_EXIF_TEXT_ICON", 6)
                                                }
                                        ),
                                        null,
                                        null,
                                        null,
                                        "经典 Exif 样式",
                                        260095
                                )
                        ),
                        new Template(
                                13,
                                "743:495",
                                R.drawable.temp_filter_berliner_lights,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "黑白滤镜",
                                        261119
                                )
                        ),
                        new Template(
                                15,
                                "744:495",
                                R.drawable.temp_color_hash2,
                                false,
                                new FrameConfig(
                                        new kotlin.Pair<>("1:1.5", 1.5f),
                                        null,
                                        null,
                                        null,
                                        0.72f,
                                        1.3333334f,
                                        null,
                                        null,
                                        null,
                                        Lists.arrayListOf(
                                                new ColorSwatch[]{
                                                        new ColorSwatch(
                                                                format.format(new Date()),
                                                                -5103070,
                                                                1.8f,
                                                                0.11469534f,
                                                                0.9011938f,
                                                                128
                                                        ),
                                                        new ColorSwatch("colors", -16777216, 1.8f, 0.3009971f, 0.89888537f, 128),
                                                        new ColorSwatch("#DarkVibrantColor", -16777216, 1.6f, 0.15412186f, 0.9562102f, 32)
                                                }
                                        ),
                                        "颜色标签",
                                        195741
                                )
                        ),
                        new Template(
                                14,
                                "330:495",
                                R.drawable.temp_p_right_5_color_block,
                                false,
                                new FrameConfig(
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        Lists.arrayListOf(
                                                new TemplateLayer[]{
                                                        new TemplateLayer("P_RIGHT_5_COLOR_BLOCK", 14)
                                                }
                                        ),
                                        null,
                                        null,
                                        null,
                                        "右侧色块装饰",
                                        260095
                                )
                        )
                }
        );
    }
    
}
