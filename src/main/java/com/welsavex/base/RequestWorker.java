/*
 * Turns a list of font requests into a LoadResult. It fetches from a font provider on the calling
 * thread and builds a Typeface from the fonts returned.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.List;

/** Fetches fonts from font providers synchronously. */
public final class RequestWorker {
    private RequestWorker() {
    }

    /** Loads the first request's font; result -1 when the provider fails, -3 on any other error. */
    public static LoadResult loadSync(String cacheId, Context context, List requests, int style) {
        try {
            // Only element 0 is used; an empty list throws IndexOutOfBoundsException, which is
            // caught below and reported as -3.
            FontRequest request = (FontRequest) requests.get(0);
            // fetchFonts blocks while the provider answers; the null argument passes no
            // cancellation signal.
            FontsContractCompat.FontFamilyResult family = FontsContractCompat.fetchFonts(context, null, request);
            if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                return new LoadResult(-1);
            }
            Typeface typeface = FontsContractCompat.buildTypeface(context, null, family.getFonts());
            // A null typeface is reported as -3, the same as a thrown exception.
            return typeface != null ? new LoadResult(typeface) : new LoadResult(-3);
        } catch (Exception e) {
            return new LoadResult(-3);
        }
    }
}
