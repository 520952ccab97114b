/*
 * A typed key-value store kept in a single Room database table, where each row holds a key, a
 * numeric type tag, one value field per type and an update time. Each put helper writes its value
 * under its own tag (0 String, 1 Boolean, 2 Long, 3 Double), and a null value deletes the key
 * instead. Each get helper returns the caller's default when the key is absent or the row carries
 * another tag. Every suspend method has a Blocking twin wrapped in runBlocking for non-coroutine
 * callers, and all of them reach the database through requireDb, which runs init itself if no
 * caller has.
 */
package com.lorrizo.helper.db

import android.content.Context

import androidx.room.Room

import com.lorrizo.helper.utils.AppInstance

import kotlinx.coroutines.runBlocking

/**
 * 数据库存储
 */

object DbStore {

    private const val DB_NAME = "pointone_kv.db"

    /**
     * Volatile so a database assigned under the lock in init is seen by threads that read the
     * field without locking, in requireDb and in the first check of init.
     */
    @Volatile
    private var db: AppDatabase? = null

    /**
     * 初始化数据库
     */
    @JvmStatic
    fun init(context: Context) {
        // Fast path: once the database exists, calls return without taking the lock.
        if (db != null) return
        synchronized(this) {
            // Second check inside the lock stops two threads that both saw null from each building
            // a database.
            if (db != null) return
            // The application context keeps this long-lived singleton from holding whatever
            // shorter-lived context the caller passed.
            db = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                DB_NAME
            ).build()
        }
    }

    /**
     * 存储 Boolean 值
     */
    @JvmStatic
    suspend fun putBoolean(key: String, value: Boolean?) {
        // A null value means removal, so putting null clears the key whatever type it held before.
        if (value == null) {
            remove(key)
            return
        }
        // The upsert replaces the row with a new type tag, so writing a Boolean over a key that
        // held a String makes getString on that key return its default.
        requireDb().kvDao().upsert(
            KvEntity(
                k = key,
                // 类型 1：Boolean
                type = 1,
                bVal = value,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    // ======= boolean =======
    /**
     * 存储 Boolean 值
     */
    @JvmStatic
    fun putBooleanBlocking(key: String, value: Boolean?) = runBlocking { putBoolean(key, value) }

    /**
     * 获取 Boolean 值
     */
    @JvmStatic
    suspend fun getBoolean(key: String, default: Boolean = false): Boolean {
        val e = requireDb().kvDao().get(key) ?: return default
        // Example: a key written with putLong has type 2, so getBoolean on it with default true
        // returns true.
        return if (e.type == 1) e.bVal ?: default else default
    }

    /**
     * 获取 Boolean 值
     */
    @JvmStatic
    fun getBooleanBlocking(key: String, default: Boolean = false): Boolean =
        runBlocking { getBoolean(key, default) }

    // ======= string =======
    @JvmStatic
    suspend fun putString(key: String, value: String?) {
        if (value == null) {
            remove(key)
            return
        }
        requireDb().kvDao().upsert(
            KvEntity(
                k = key,
                // 类型 0：String
                type = 0,
                sVal = value,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 存储 String 值
     */
    @JvmStatic
    fun putStringBlocking(key: String, value: String?) = runBlocking { putString(key, value) }

    /**
     * 获取 String 值
     */
    @JvmStatic
    suspend fun getString(key: String, default: String? = null): String? {
        val e = requireDb().kvDao().get(key) ?: return default
        // Unlike the other getters, a matching row with a null sVal returns null rather than the
        // default.
        return if (e.type == 0) e.sVal else default
    }

    /**
     * 获取 String 值
     */
    @JvmStatic
    fun getStringBlocking(key: String, default: String? = null): String? =
        runBlocking { getString(key, default) }

    // ======= long =======
    /**
     * 存储 Long 值
     */
    @JvmStatic
    suspend fun putLong(key: String, value: Long?) {
        if (value == null) {
            remove(key)
            return
        }
        requireDb().kvDao().upsert(
            KvEntity(
                k = key,
                // 类型 2：Long
                type = 2,
                lVal = value,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 存储 Long 值
     */
    @JvmStatic
    fun putLongBlocking(key: String, value: Long?) = runBlocking { putLong(key, value) }

    /**
     * 获取 Long 值
     */
    @JvmStatic
    suspend fun getLong(key: String, default: Long = 0L): Long {
        val e = requireDb().kvDao().get(key) ?: return default
        return if (e.type == 2) e.lVal ?: default else default
    }

    /**
     * 获取 Long 值
     */
    @JvmStatic
    fun getLongBlocking(key: String, default: Long = 0L): Long =
        runBlocking { getLong(key, default) }

    // ======= double =======
    /**
     * 存储 Double 值
     */
    @JvmStatic
    suspend fun putDouble(key: String, value: Double?) {
        if (value == null) {
            remove(key)
            return
        }
        requireDb().kvDao().upsert(
            KvEntity(
                k = key,
                // 类型 3：Double
                type = 3,
                dVal = value,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 存储 Double 值
     */
    @JvmStatic
    fun putDoubleBlocking(key: String, value: Double?) = runBlocking { putDouble(key, value) }

    /**
     * 获取 Double 值
     */
    @JvmStatic
    suspend fun getDouble(key: String, default: Double = 0.0): Double {
        val e = requireDb().kvDao().get(key) ?: return default
        return if (e.type == 3) e.dVal ?: default else default
    }

    /**
     * 获取 Double 值
     */
    @JvmStatic
    fun getDoubleBlocking(key: String, default: Double = 0.0): Double =
        runBlocking { getDouble(key, default) }

    // ======= common =======
    /**
     * 移除 Key 值
     */
    @JvmStatic
    suspend fun remove(key: String): Boolean {
        // The DAO reports how many rows it deleted, so a missing key gives 0 and the method
        // returns false.
        val rows = requireDb().kvDao().delete(key)
        return rows > 0
    }

    /**
     * 移除 Key 值
     */
    @JvmStatic
    fun removeBlocking(key: String): Boolean = runBlocking { remove(key) }

    /**
     * 清除 Key 值
     */
    @JvmStatic
    suspend fun clear() {
        // Empties the whole table, so every key of every type is gone.
        requireDb().kvDao().clear()
    }

    /**
     * 清除 Key 值
     */
    @JvmStatic
    fun clearBlocking() = runBlocking { clear() }

    /**
     * 判断 Key 是否存在
     */
    @JvmStatic
    suspend fun exists(key: String): Boolean = requireDb().kvDao().exists(key)

    /**
     * 判断 Key 是否存在
     */
    @JvmStatic
    fun existsBlocking(key: String): Boolean = runBlocking { exists(key) }

    /**
     * 按前缀查询 Key 值
     */
    @JvmStatic
    @JvmOverloads
    suspend fun listByPrefix(prefix: String, limit: Int = 200): List<KvEntity> =
        requireDb().kvDao().listByPrefix(prefix, limit)

    /**
     * 按前缀查询 Key 值
     */
    @JvmStatic
    fun listByPrefixBlocking(prefix: String, limit: Int = 200): List<KvEntity> =
        runBlocking { listByPrefix(prefix, limit) }

    private fun requireDb(): AppDatabase {
        val d = db
        // Reading the volatile field once into a local keeps the check and the returned value the
        // same.
        if (d != null) return d

        // 兜底：防止外部忘记 init，闪退变成可定位的提示
        try {
            // Fallback to AppInstance's context; any exception is swallowed so the next line can
            // report a clear message.
            init(AppInstance.get())
        } catch (_: Exception) {

        }

        // If init still left the field null, error throws an IllegalStateException telling the
        // caller to initialise first.
        return db ?: error("DbStore not initialized. Call DbStore.init(context) first.")
    }
}
