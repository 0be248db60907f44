/*
 * Keeps one Room database, file "WhiteBorder", for the whole process, built on the first
 * getInstance call; its only DAO is the font DAO.
 */
package com.welsavex.blank.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welsavex.base.AppContextHolder;
import com.welsavex.base.BuilderOption;
import com.welsavex.base.DownloadDatabaseCache;

public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance;

    public abstract DownloadDatabaseCache getFontDao();

    /**
     * Double-checked locking: the unlocked check skips the lock once the database is built, and
     * the second check under the class lock stops two racing threads from each building one.
     * AppContextHolder must hold a context before the first call.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(AppContextHolder.getContext(),
                            AppDatabase.class, "WhiteBorder");
                    BuilderOption migrationOptions = new BuilderOption();
                    // This callback's logging is turned off before build; the builder hands its
                    // callbacks to the database when build is called.
                    migrationOptions.enabled = false;
                    builder.addCallback(migrationOptions);
                    // Room returns the generated AppDatabase_Impl subclass here.
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
