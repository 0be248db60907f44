package com.welsavex.blank.db;

import com.welsavex.base.DatabaseConfig;
import com.welsavex.base.DatabaseOpenCallback;
import com.welsavex.base.DatabaseOpenDelegate;
import com.welsavex.base.DatabaseOpenHelper;
import com.welsavex.base.DatabaseTracker;
import com.welsavex.base.DownloadDatabaseCache;
import com.welsavex.base.OpenHelperConfig;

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
  public final DatabaseTracker createTracker() {
    final HashMap _columnsFont = new HashMap<>(0);
    final HashMap _foreignKeysFont = new HashMap<>(0);
    return new DatabaseTracker(this, _columnsFont, _foreignKeysFont, "Font");
  }

  @Override
  public final DatabaseOpenHelper createOpenHelper(DatabaseConfig config) {
    // The two hex strings are passed to the open callback unchanged; keep them paired with this
    // schema.
    final DatabaseOpenCallback openCallback = new DatabaseOpenCallback(config, new DatabaseOpenDelegate(this), "a319ae18683ee1a59c5e0c8fdc8d5442", "2a9d03a7aa0487df8b62c290bf4d42a8");
    // Opens the database file named in the config at schema version 7 through the configured
    // helper factory.
    final OpenHelperConfig _sqliteConfig = new OpenHelperConfig(config.context,config.name,openCallback,false,7);
    return config.openHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List getMigrations() {
    // No migrations are registered, so this list is always empty.
    return new ArrayList<>();
  }

  @Override
  public final Set getMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is mapped to an empty list, so it requires no type converters.
    _typeConvertersMap.put(DownloadDatabaseCache.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation on this instance's monitor; the volatile field keeps the unlocked
   * read from seeing a half-built DAO.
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
