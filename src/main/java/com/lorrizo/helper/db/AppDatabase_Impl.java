/*
 * Implements AppDatabase for Room. It creates and drops the kv_store table and checks, on every
 * open, that the table on disk matches the KvEntity columns. It also tracks kv_store for changes
 * and hands out one shared KvDao. Room reads the open delegate when it opens the file and compares
 * the version and identity hash given there with those stored in the database.
 */
package com.lorrizo.helper.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This is volatile so that the double-checked creation in kvDao shows other threads a fully
   * built instance.
   */
  private volatile KvDao _kvDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Room compares the hash stored in room_master_table with these two, so all three copies of
    // the string must stay equal.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5d609022fe8b127750e8568946c5553e", "5d609022fe8b127750e8568946c5553e") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // k is the primary key, so KvDao's REPLACE insert replaces the whole row for an existing
        // key. The four value columns are nullable, so a row can leave the unused ones empty.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `kv_store` (`k` TEXT NOT NULL, `type` INTEGER NOT NULL, `sVal` TEXT, `bVal` INTEGER, `lVal` INTEGER, `dVal` REAL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`k`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d609022fe8b127750e8568946c5553e')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `kv_store`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts tracking kv_store changes on this connection, so observers of the table get
        // notified.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Lists the expected schema column by column, and each entry must match the CREATE TABLE
        // above: its name, type, NOT NULL flag and primary-key position (1 for k, 0 for the
        // others).
        final Map<String, TableInfo.Column> _columnsKvStore = new HashMap<String, TableInfo.Column>(8);
        _columnsKvStore.put("k", new TableInfo.Column("k", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("sVal", new TableInfo.Column("sVal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("bVal", new TableInfo.Column("bVal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("lVal", new TableInfo.Column("lVal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("dVal", new TableInfo.Column("dVal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKvStore.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysKvStore = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesKvStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKvStore = new TableInfo("kv_store", _columnsKvStore, _foreignKeysKvStore, _indicesKvStore);
        // Reads the table as it actually exists in the database file.
        final TableInfo _existingKvStore = TableInfo.Companion.read(connection, "kv_store");
        // Any difference makes Room refuse to open the database, for example a column added to
        // KvEntity while the file keeps the old table. The message shows both the expected and the
        // found schema.
        if (!_infoKvStore.equals(_existingKvStore)) {
          return new RoomOpenDelegate.ValidationResult(false, "kv_store(com.lorrizo.helper.db.KvEntity).\n"
                  + " Expected:\n" + _infoKvStore + "\n"
                  + " Found:\n" + _existingKvStore);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only kv_store is tracked, with no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kv_store");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of kv_store; false tells performClear that the table has no foreign keys.
    super.performClear(false, "kv_store");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KvDao.class, KvDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public KvDao kvDao() {
    // Most calls return the DAO from this unlocked read. The lock plus the second check make
    // concurrent first calls create only one KvDao_Impl.
    if (_kvDao != null) {
      return _kvDao;
    } else {
      synchronized(this) {
        if(_kvDao == null) {
          _kvDao = new KvDao_Impl(this);
        }
        return _kvDao;
      }
    }
  }
}
