/*
 * Unit and hex-string conversion helpers.
 */
package com.welsavex.base;

import android.util.DisplayMetrics;

public abstract class ConvertUtils {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static long pxToDp(double px, DisplayMetrics metrics) {
        // Divides by density and rounds to nearest: 300 px at density 2.0 gives 150.
        return Math.round(px / metrics.density);
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("String must be of even-length");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int tmp = Character.digit(hex.charAt(i), 16) << 4;
            // High nibble shifted left by 4 plus low nibble: "1f" gives 16 + 15 = 31.
            out[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) + tmp);
        }
        return out;
    }
}
