/*
 * Room database at schema version 1 with the single table kv_store, reached through kvDao.
 */
package com.lorrizo.helper.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [KvEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun kvDao(): KvDao
}
