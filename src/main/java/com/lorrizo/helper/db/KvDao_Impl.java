/*
 * Stores and reads typed key/value rows in the kv_store table for the KvDao interface. Each public
 * method hands a small operation object, together with the database and the caller's continuation,
 * to DBUtil.performSuspending. That operation later reaches one of the static callX entry points.
 * Each entry point forwards to a private worker that prepares one SQL statement on the given
 * connection, binds the key, steps the statement and closes it. Writes go through the insert
 * adapter built in the constructor, the only per-instance state besides the database. Every value
 * column except type and the two timestamps may be NULL, and each reader maps NULL back to a Java
 * null.
 */
package com.lorrizo.helper.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class KvDao_Impl implements KvDao {
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every upsert; it carries both the INSERT text and the
     * order in which a KvEntity's fields are bound.
     */
    private final EntityInsertAdapter<KvEntity> __insertAdapterOfKvEntity;

    public KvDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfKvEntity = new EntityInsertAdapter<KvEntity>() {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert whose row collides with an existing unique key
                // delete that row first and then insert the new one, so the stored createdAt
                // becomes whatever the entity carries rather than the old value. Placeholder
                // positions 1 to 8 follow this column list and must stay in step with bind below.
                return "INSERT OR REPLACE INTO `kv_store` (`k`,`type`,`sVal`,`bVal`,`lVal`,`dVal`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, KvEntity kvEntity) {
                // Parameter indexes are 1-based and match the column order of createQuery; a null
                // key is bound as SQL NULL rather than skipped.
                if (kvEntity.getK() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, kvEntity.getK());
                }
                // type and both timestamps are primitives on the entity, so they are always bound
                // as numbers and never as NULL.
                statement.bindLong(2, kvEntity.getType());
                if (kvEntity.getSVal() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, kvEntity.getSVal());
                }
                // bVal is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null stays
                // NULL, and the readers turn it back into a Boolean by testing for non-zero.
                Integer bValInt = kvEntity.getBVal() == null ? null : Integer.valueOf(kvEntity.getBVal().booleanValue() ? 1 : 0);
                if (bValInt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, bValInt.intValue());
                }
                if (kvEntity.getLVal() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, kvEntity.getLVal().longValue());
                }
                if (kvEntity.getDVal() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, kvEntity.getDVal().doubleValue());
                }
                statement.bindLong(7, kvEntity.getCreatedAt());
                statement.bindLong(8, kvEntity.getUpdatedAt());
            }
        };
    }

    // Entry points for the operations run through DBUtil.performSuspending.
    public static Unit callUpsert(KvDao_Impl dao, KvEntity kvEntity, SQLiteConnection _connection) {
        // This is the only entry point that needs the DAO instance, because the insert adapter
        // lives on it; the others are static all the way down and take only a key, a prefix or
        // nothing.
        return dao.upsertRow(kvEntity, _connection);
    }

    public static KvEntity callGet(String key, SQLiteConnection _connection) {
        return getByKey(key, _connection);
    }

    public static Integer callDelete(String key, SQLiteConnection _connection) {
        return deleteByKey(key, _connection);
    }

    public static Boolean callExists(String key, SQLiteConnection _connection) {
        return existsByKey(key, _connection);
    }

    public static Unit callClear(SQLiteConnection _connection) {
        return clearTable(_connection);
    }

    public static List<KvEntity> callListByPrefix(String prefix, int limit, SQLiteConnection _connection) {
        return queryByPrefix(prefix, limit, _connection);
    }

    /**
     * Empty because every column maps to a String, Boolean, Long, Double, int or long that the
     * statement reads and writes directly, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static Unit clearTable(SQLiteConnection connection) {
        // One unconditional DELETE removes every row; a single step is enough because a DELETE
        // produces no result rows.
        String sql = "DELETE FROM kv_store";
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            // The finally block closes the statement on success and on failure, so a throwing step
            // never leaves it open; every worker below follows the same pattern.
            _stmt.close();
        }
    }

    private static Integer deleteByKey(String key, SQLiteConnection connection) {
        // In SQL, k = NULL is never true, so a null key deletes nothing.
        String sql = "DELETE FROM kv_store WHERE k = ?";
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, key);
            }
            _stmt.step();
            // The count is taken after step so the delete has already run; the value is whatever
            // SQLiteConnectionUtil.getTotalChangedRows reports for this connection.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            _stmt.close();
        }
    }

    private static Boolean existsByKey(String key, SQLiteConnection connection) {
        Boolean _result;
        // EXISTS yields a single row holding 1 when some row has key k and 0 otherwise; with a
        // null key the comparison is never true, so the answer is 0.
        String sql = "SELECT EXISTS(SELECT 1 FROM kv_store WHERE k = ?)";
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, key);
            }
            if (_stmt.step()) {
                Boolean exists = null;
                // The 0 or 1 is read as a long, narrowed to int and turned into FALSE or TRUE by
                // testing for non-zero; a NULL column leaves the result null, and so does no row
                // at all.
                Integer existsInt = _stmt.isNull(0) ? null : Integer.valueOf((int) _stmt.getLong(0));
                if (existsInt != null) {
                    exists = Boolean.valueOf(existsInt.intValue() != 0);
                }
                _result = exists;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static KvEntity getByKey(String key, SQLiteConnection connection) {
        KvEntity _result;
        // SELECT * leaves the column order to the table, so each position is looked up by name
        // below; LIMIT 1 means at most one row comes back.
        String sql = "SELECT * FROM kv_store WHERE k = ? LIMIT 1";
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            if (key == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, key);
            }
            // Positions are resolved by name once, before the first step, so the row read below
            // uses fixed indexes.
            int _cursorIndexOfK = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "k");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _cursorIndexOfSVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sVal");
            int _cursorIndexOfBVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bVal");
            int _cursorIndexOfLVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lVal");
            int _cursorIndexOfDVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dVal");
            int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            // No matching row leaves the result null instead of throwing, and so does any call
            // with a null key.
            if (_stmt.step()) {
                String _tmpK = _stmt.isNull(_cursorIndexOfK) ? null : _stmt.getText(_cursorIndexOfK);
                int _tmpType = (int) _stmt.getLong(_cursorIndexOfType);
                String _tmpSVal = _stmt.isNull(_cursorIndexOfSVal) ? null : _stmt.getText(_cursorIndexOfSVal);
                // This uses the same 1/0 encoding as the insert adapter: NULL stays null, and any
                // non-zero value reads as TRUE.
                Integer _tmpBValInt = _stmt.isNull(_cursorIndexOfBVal) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfBVal));
                Boolean _tmpBVal = _tmpBValInt == null ? null : Boolean.valueOf(_tmpBValInt.intValue() != 0);
                Long _tmpLVal = _stmt.isNull(_cursorIndexOfLVal) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfLVal));
                Double _tmpDVal = _stmt.isNull(_cursorIndexOfDVal) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfDVal));
                long _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
                // Arguments go in the entity's constructor order, which is the same order as the
                // columns of the insert statement.
                _result = new KvEntity(_tmpK, _tmpType, _tmpSVal, _tmpBVal, _tmpLVal, _tmpDVal, _tmpCreatedAt, _stmt.getLong(_cursorIndexOfUpdatedAt));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static List<KvEntity> queryByPrefix(String prefix, int limit, SQLiteConnection connection) {
        ArrayList<KvEntity> _result;
        // The key must start with the bound prefix, because ? || '%' appends the wildcard: prefix
        // "user." matches "user.a" and "user.b". A null prefix makes the pattern NULL and matches
        // nothing. Any % or _ inside the prefix also acts as a LIKE wildcard, and SQLite's LIKE
        // ignores ASCII case by default. Rows with the newest updatedAt come first.
        String sql = "SELECT * FROM kv_store WHERE k LIKE ? || '%' ORDER BY updatedAt DESC LIMIT ?";
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            if (prefix == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, prefix);
            }
            // The row limit is the second parameter. With rows user.a (updatedAt 5) and user.b
            // (updatedAt 9) and a limit of 1, only user.b is returned; a limit of 0 returns an
            // empty list.
            _stmt.bindLong(2, limit);
            int _cursorIndexOfK = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "k");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _cursorIndexOfSVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sVal");
            int _cursorIndexOfBVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bVal");
            int _cursorIndexOfLVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lVal");
            int _cursorIndexOfDVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dVal");
            int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
            int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
            // The list is created before stepping, so no match yields an empty list, never null.
            _result = new ArrayList<>();
            // Each step moves to the next row in updatedAt order and appends one entity; the loop
            // ends when step reports no more rows.
            while (_stmt.step()) {
                String _tmpK = _stmt.isNull(_cursorIndexOfK) ? null : _stmt.getText(_cursorIndexOfK);
                int _tmpType = (int) _stmt.getLong(_cursorIndexOfType);
                String _tmpSVal = _stmt.isNull(_cursorIndexOfSVal) ? null : _stmt.getText(_cursorIndexOfSVal);
                Integer _tmpBValInt = _stmt.isNull(_cursorIndexOfBVal) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfBVal));
                Boolean _tmpBVal = _tmpBValInt == null ? null : Boolean.valueOf(_tmpBValInt.intValue() != 0);
                Long _tmpLVal = _stmt.isNull(_cursorIndexOfLVal) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfLVal));
                Double _tmpDVal = _stmt.isNull(_cursorIndexOfDVal) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfDVal));
                long _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
                KvEntity kvEntity = new KvEntity(_tmpK, _tmpType, _tmpSVal, _tmpBVal, _tmpLVal, _tmpDVal, _tmpCreatedAt, _stmt.getLong(_cursorIndexOfUpdatedAt));
                _result.add(kvEntity);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private Unit upsertRow(KvEntity kvEntity, SQLiteConnection connection) {
        // Inserts through the shared adapter on the connection the caller supplies, then returns
        // the unit marker because upsert has no result value.
        this.__insertAdapterOfKvEntity.insert(connection, kvEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        // The writes (clear, delete and upsert) pass false then true as the two trailing flags,
        // while the reads (exists, get and listByPrefix) pass true then false.
        return DBUtil.performSuspending(this.__db, false, true, _connection -> callClear(_connection), continuation);
    }

    @Override
    public Object delete(String key, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.__db, false, true, _connection -> callDelete(key, _connection), continuation);
    }

    @Override
    public Object exists(String key, Continuation<? super Boolean> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, _connection -> callExists(key, _connection), continuation);
    }

    @Override
    public Object get(String key, Continuation<? super KvEntity> continuation) {
        return DBUtil.performSuspending(this.__db, true, false, _connection -> callGet(key, _connection), continuation);
    }

    @Override
    public Object listByPrefix(String prefix, int limit, Continuation<? super List<KvEntity>> continuation) {
        // The lambda captures the prefix and the limit, then calls the static entry point.
        return DBUtil.performSuspending(this.__db, true, false, connection -> callListByPrefix(prefix, limit, connection), continuation);
    }

    @Override
    public Object upsert(KvEntity kvEntity, Continuation<? super Unit> continuation) {
        // The entity is captured together with this DAO instance because the upsert needs the
        // instance's insert adapter.
        return DBUtil.performSuspending(this.__db, false, true, _connection -> callUpsert(this, kvEntity, _connection), continuation);
    }
}
