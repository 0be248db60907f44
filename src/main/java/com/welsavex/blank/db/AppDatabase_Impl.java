/*
 * Room's implementation of AppDatabase over one table, Font. createOpenHelper hands
 * FontDatabaseDelegate to the SQLite open helper. The delegate reads the builder callbacks through
 * getCallbacks and reports the opened connection through onOpened. The font DAO is created once
 * and shared.
 */
package com.welsavex.blank.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welsavex.base.DownloadDatabaseCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile DownloadDatabaseCache _fontDao;

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Only the Font table is registered for change tracking; both maps stay empty.
    final HashMap _columnsFont = new HashMap<>(0);
    final HashMap _foreignKeysFont = new HashMap<>(0);
    return new InvalidationTracker(this, _columnsFont, _foreignKeysFont, "Font");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper openCallback = new RoomOpenHelper(config, new FontDatabaseDelegate(this), "a319ae18683ee1a59c5e0c8fdc8d5442", "2a9d03a7aa0487df8b62c290bf4d42a8");
    // Opens the database file named in the config (schema version 7, set by the delegate) through
    // the configured helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are registered, so this list is always empty.
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * The DAO needs no type converters, so it maps to an empty list.
   */
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadDatabaseCache.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete fails, finally still ends the transaction, which then rolls back because
      // setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Font`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after success or failure. The full checkpoint copies the WAL into the main file, and
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // open; it rebuilds the file to give back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** The callbacks added to the builder, for the open delegate. */
  final List<? extends RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  /** Keeps the opened database and starts invalidation tracking (the delegate's onOpen). */
  final void onOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  /**
   * Double-checked locking on this instance, relying on the volatile field; the fast path skips
   * the lock once the DAO exists.
   */
  @Override
  public final DownloadDatabaseCache getFontDao() {
    if (_fontDao != null) {
      return _fontDao;
    } else {
      synchronized(this) {
        if(_fontDao == null) {
          _fontDao = new DownloadDatabaseCache(this);
        }
        return _fontDao;
      }
    }
  }
}
