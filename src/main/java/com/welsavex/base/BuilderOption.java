/*
 * A Room database callback that writes a debug log line, tagged AppDatabase, when the database
 * file is created or opened, unless enabled has been cleared.
 */
package com.welsavex.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** A Room database callback that logs create/open of the database while {@link #enabled}. */
public class BuilderOption extends RoomDatabase.Callback {
    public boolean enabled = true;

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (enabled) {
            Log.d("AppDatabase", "created " + db.getPath());
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        if (enabled) {
            // Opening also logs the schema version read from the database.
            Log.d("AppDatabase", "opened " + db.getPath() + " v" + db.getVersion());
        }
    }
}
