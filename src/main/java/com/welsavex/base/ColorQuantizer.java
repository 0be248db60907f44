package com.welsavex.base;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reduces an image's pixels to at most 16 representative colours: pixels are grouped by their top
 * five bits per channel, groups a filter rejects are dropped, and the largest groups are kept,
 * each with the average colour of its pixels.
 */
public final class ColorQuantizer {
    private static final int MAX_COLORS = 16;
    public final ArrayList<ColorCandidate> elements;

    public ColorQuantizer(int[] pixels, ColorTarget[] filters) {
        Map<Integer, long[]> buckets = new HashMap<>();
        for (int pixel : pixels) {
            // The key is 15 bits: the top five bits of red, green and blue, with alpha ignored.
            // For example, 0xFF3366CC gives r 6, g 12 and b 25, so the key is 6<<10 | 12<<5 | 25 =
            // 6553.
            int key = ((pixel >> 19) & 0x1f) << 10 | ((pixel >> 11) & 0x1f) << 5 | ((pixel >> 3) & 0x1f);
            long[] sums = buckets.get(key);
            if (sums == null) {
                // The totals of red, green and blue, then the pixel count.
                sums = new long[4];
                buckets.put(key, sums);
            }
            sums[0] += (pixel >> 16) & 0xff;
            sums[1] += (pixel >> 8) & 0xff;
            sums[2] += pixel & 0xff;
            sums[3]++;
        }
        ArrayList<ColorCandidate> candidates = new ArrayList<>();
        float[] hsl = new float[3];
        for (long[] sums : buckets.values()) {
            // Every bucket holds at least one pixel, so count is never zero. An empty pixels array
            // gives no buckets and an empty elements list.
            int count = (int) sums[3];
            // Each channel is the truncated average and the result is fully opaque.
            int rgb = 0xff000000 | (int) (sums[0] / count) << 16 | (int) (sums[1] / count) << 8 | (int) (sums[2] / count);
            ColorUtils.colorToHSL(rgb, hsl);
            if (isAllowed(filters, rgb, hsl)) {
                candidates.add(new ColorCandidate(rgb, count));
            }
        }
        // Largest groups come first. Equal weights keep the map's iteration order.
        Collections.sort(candidates, (a, b) -> Integer.compare(b.weight, a.weight));
        // Copied, so elements is a list of its own rather than a view of candidates. It holds at
        // most 16 entries.
        elements = new ArrayList<>(candidates.subList(0, Math.min(MAX_COLORS, candidates.size())));
    }

    private static boolean isAllowed(ColorTarget[] filters, int rgb, float[] hsl) {
        // Null filters allow every colour. A single rejecting filter drops the group.
        if (filters != null) {
            for (ColorTarget filter : filters) {
                if (!filter.isAllowed(rgb, hsl)) {
                    return false;
                }
            }
        }
        return true;
    }
}
