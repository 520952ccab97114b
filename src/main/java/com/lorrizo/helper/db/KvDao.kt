/*
 * Suspend queries over kv_store, each keyed by k.
 */
package com.lorrizo.helper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KvDao {
    /**
     * REPLACE overwrites every column of an existing row with this entity's values, including
     * createdAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(e: KvEntity)

    @Query("SELECT * FROM kv_store WHERE k = :key LIMIT 1")
    suspend fun get(key: String): KvEntity?

    @Query("DELETE FROM kv_store WHERE k = :key")
    suspend fun delete(key: String): Int

    @Query("SELECT EXISTS(SELECT 1 FROM kv_store WHERE k = :key)")
    suspend fun exists(key: String): Boolean

    @Query("DELETE FROM kv_store")
    suspend fun clear()

    /**
     * Finds keys that start with prefix, newest updatedAt first. For example, "user" finds
     * "user_answers". A % or _ inside prefix still acts as a wildcard.
     */
    @Query("SELECT * FROM kv_store WHERE k LIKE :prefix || '%' ORDER BY updatedAt DESC LIMIT :limit")
    suspend fun listByPrefix(prefix: String, limit: Int): List<KvEntity>
}
