package com.welsavex.blank.db;

import com.welsavex.base.AppContextHolder;
import com.welsavex.base.BaseDatabase;
import com.welsavex.base.BuilderOption;
import com.welsavex.base.DatabaseBuilder;
import com.welsavex.base.DatabaseFactory;
import com.welsavex.base.DownloadDatabaseCache;

public abstract class AppDatabase extends BaseDatabase {

    public static volatile AppDatabase instance;

    public abstract DownloadDatabaseCache getFontDao();

    /**
     * Double-checked lazy init: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes sure only one builder runs.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    DatabaseBuilder builder = DatabaseFactory.databaseBuilder(AppContextHolder.getContext(),
                            AppDatabase.class, "WhiteBorder");
                    BuilderOption migrationOptions = new BuilderOption();
                    // This option is turned off before build; the builder reads its options list
                    // when build is called.
                    migrationOptions.enabled = false;
                    builder.options.add(migrationOptions);
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
