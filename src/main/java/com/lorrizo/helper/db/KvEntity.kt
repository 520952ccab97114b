package com.lorrizo.helper.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One typed key-value row of table kv_store; type tells which value column holds the value
 * (0 = String, 1 = Boolean, 2 = Long, 3 = Double).
 */
@Entity(tableName = "kv_store")
data class KvEntity(
    @PrimaryKey val k: String,
    val type: Int,
    val sVal: String? = null,
    val bVal: Boolean? = null,
    val lVal: Long? = null,
    val dVal: Double? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
