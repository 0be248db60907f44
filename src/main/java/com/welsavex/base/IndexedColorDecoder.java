/*
 * Decodes run-length pixel data whose values index a four-color palette, writing colors into a
 * caller's array laid out row by row with the bounds width as stride. Rows are handled
 * alternately, so an even-row call and an odd-row call together cover all rows.
 */
package com.welsavex.base;

import android.graphics.Rect;

import java.util.Arrays;

public final class IndexedColorDecoder {
    public boolean flipped;
    public boolean hasTransparency;
    public int[] pixels;
    public int width;
    public int height;
    public Rect region;
    public final int[] palette = new int[4];
    public int lastRow = -1;
    public int lastColor = -1;

    // Expands a 4-bit alpha to 8 bits and puts it on the color.
    public static int withAlpha(int color, int alpha) {
        // Alpha 15 gives 255 and 8 gives 136; the 16777215 mask keeps the low 24 color bits and
        // drops any alpha already on color.
        return (alpha * 17) << 24 | (color & 16777215);
    }

    // Run-length decodes every other row (starting at row 0 or 1) into targetPixels using the four-entry palette.
    public final void decodeRows(BitReader scanReader, boolean evenRows, Rect bounds, int[] targetPixels) {
        int rowOffset;
        int rowStart = evenRows ? 0 : 1;
        int rowOffset2 = bounds.width() * rowStart;
        int maxRows = bounds.height();
        while (true) {
            int pixelsDecoded = 0;
            while (true) {
                int encodedCount = 0;
                int tokenSize = 1;
                while (true) {
                    // Reads 4-bit nibbles until the value reaches the threshold (1, 4, 16, 64) or
                    // four have been read: nibbles 1 then 3 give 0x13 = 19, which stops at
                    // threshold 16.
                    if (encodedCount < tokenSize && tokenSize <= 64) {
                        if (scanReader.bitsLeft() < 4) {
                            // The data ends before the row does: nothing more can be decoded.
                            return;
                        } else {
                            encodedCount = (encodedCount << 4) | scanReader.readBits(4);
                            tokenSize <<= 2;
                        }
                    } else {
                        int rowOffset3 = encodedCount & 3;
                        // Low two bits pick the palette entry and the rest is the run length: 19
                        // gives entry 3 for 4 pixels, and a token below 4 means run to the row's
                        // end.
                        int rowOffset4 = encodedCount < 4 ? bounds.width() : encodedCount >> 2;
                        rowOffset = rowOffset3;
                        encodedCount = rowOffset4;
                        break;
                    }
                }
                // Runs are clipped to what is left of the row, so a long run never spills into the
                // next row.
                int pixelsDecoded2 = Math.min(encodedCount, bounds.width() - pixelsDecoded);
                if (pixelsDecoded2 > 0) {
                    Arrays.fill(targetPixels, rowOffset2, rowOffset2 + pixelsDecoded2, this.palette[rowOffset]);
                    pixelsDecoded += pixelsDecoded2;
                    rowOffset2 += pixelsDecoded2;
                }
                if (pixelsDecoded >= bounds.width()) {
                    rowStart += 2;
                    if (rowStart >= maxRows) {
                        return;
                    }
                    rowOffset2 = bounds.width() * rowStart;
                    // Each row starts on a byte boundary, so bits left over after a row are
                    // skipped.
                    scanReader.byteAlign();
                    break;
                }
            }
        }
    }
}
