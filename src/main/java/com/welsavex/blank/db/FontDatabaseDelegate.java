/*
 * RoomOpenHelper calls these hooks while opening the database: createAllTables on a new file,
 * dropAllTables on a destructive migration, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare the table with the entity, and onOpen on each open. The delegate
 * shares the AppDatabase_Impl instance to reach its registered callbacks, which are forwarded the
 * create, open and destructive-migration events.
 */
package com.welsavex.blank.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open delegate of {@link AppDatabase} (schema version 7, one table `Font`): creates, drops
 * and validates the table. It is the AppDatabase branch of the merged DatabaseOpenDelegate, whose
 * other branches belong to the Fetch2 and WorkManager databases that stay out of the build.
 */
final class FontDatabaseDelegate extends RoomOpenHelper.Delegate {
    private final AppDatabase_Impl database;

    FontDatabaseDelegate(AppDatabase_Impl database) {
        // The version given to RoomOpenHelper.Delegate; a stored version different from this leads
        // Room to migrate.
        super(7);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types, nullability and the primary key must match the expected TableInfo
        // in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Font` (`id` INTEGER NOT NULL, `name` TEXT, `nameValuesJson` TEXT, `md5` TEXT, `fileName` TEXT, `createdTime` INTEGER NOT NULL, `isProFeature` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash in Room's master table so later opens can compare it
        // with the compiled schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a319ae18683ee1a59c5e0c8fdc8d5442')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // After the table is dropped each callback hears of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `Font`");
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database object is told of the open before the callbacks run.
        database.onOpened(db);
        List<? extends RoomDatabase.Callback> callbacks = database.getCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // One entry per column, so seven.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        // The only primary-key column, at key position 1; createdTime and isProFeature are the
        // other not-null columns.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("nameValuesJson", new TableInfo.Column("nameValuesJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isProFeature", new TableInfo.Column("isProFeature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected.
        TableInfo expected = new TableInfo("Font", columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo found = TableInfo.read(db, "Font");
        if (!expected.equals(found)) {
            // A failed result makes Room fail the open with this expected and found text.
            return new RoomOpenHelper.ValidationResult(false, "Font(com.welsavex.blank.model.font.Font).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
