package com.welsavex.base;

import android.database.Cursor;
import android.net.Uri;

/**
 * Supplies a {@link Cursor} for a given {@link Uri}.
 */
public interface CursorProvider {

    /**
     * What null or an unmatched uri returns is left to implementations.
     */
    Cursor queryCursor(Uri uri);

}
