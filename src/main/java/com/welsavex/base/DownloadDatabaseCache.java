package com.welsavex.base;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The font DAO of AppDatabase (table {@code font}: downloaded fonts), written out the way Room
 * generates it: {@code database} and the {@code inserter} for FontEntity rows. The three-value
 * form is a permission-request callback holder (kind 23: the storage permission asked for a host).
 */
public class DownloadDatabaseCache {
    /** The database (a RoomDatabase) for the DAO form. */
    public final Object database;
    /** Inserts or replaces FontEntity rows. */
    public final EntityInsertionAdapter<FontEntity> inserter;

    /** Callback-holder form: its kind, callback and host. */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * DAO form: kind is -1 and target and payload are null, so the callback-holder fields carry
     * nothing here.
     */
    public DownloadDatabaseCache(RoomDatabase database) {
        this.database = database;
        this.kind = -1;
        this.target = null;
        this.payload = null;
        this.inserter = new EntityInsertionAdapter<FontEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites a row whose id already exists instead of failing. The
                // seven placeholders follow this column list.
                return "INSERT OR REPLACE INTO `font` (`id`,`name`,`nameValuesJson`,`md5`,`fileName`,`createdTime`,`isProFeature`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FontEntity entity) {
                // Bind indexes are 1-based and follow the column order of createQuery, so a change
                // to one needs the same change to the other.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.name);
                bindText(statement, 3, entity.nameValueJson);
                bindText(statement, 4, entity.ttfMd5);
                bindText(statement, 5, entity.ttfFileName);
                statement.bindLong(6, entity.addTime);
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                statement.bindLong(7, entity.isProFeature ? 1 : 0);
            }
        };
    }

    /**
     * Callback-holder form: database and inserter stay null, so insert and exists cannot be used
     * on it.
     */
    public DownloadDatabaseCache(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
        this.database = null;
        this.inserter = null;
    }

    /**
     * A null string is bound as SQL NULL through bindNull; other values go through bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Inserts or replaces a font row. */
    public void insert(FontEntity entity) {
        RoomDatabase db = (RoomDatabase) database;
        // Blocking access is refused while a suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            inserter.insert(entity);
            // Without this call, endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Whether a font row with the id exists. */
    public boolean exists(int id) {
        RoomDatabase db = (RoomDatabase) database;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select 1 from `font` where id = ?", 1);
        query.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            // The query selects the constant 1, so any matching row gives true; no row makes
            // moveToFirst fail and gives false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // The cursor is closed and the query is released on every path, including when reading
            // throws.
            cursor.close();
            query.release();
        }
    }
}
