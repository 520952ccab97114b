/*
 * The word book's local store: each saved WordItem is a JSON string in DbStore under
 * word_item:<word_owner_uid>:<normalized word>, so every account keeps its own words.
 */
package com.lorrizo.voca.model.manager

import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.GsonUtil
import com.lorrizo.voca.model.vo.WordItem
import java.util.Locale

object WordItemStoreManager {

    private const val PREFIX = "word_item:"

    private suspend fun ownerPrefix() = "$PREFIX${DbStore.getString("word_owner_uid").orEmpty()}:"

    private suspend fun key(word: String) = ownerPrefix() + word.trim().lowercase(Locale.ROOT)

    suspend fun add(item: WordItem) = DbStore.putString(key(item.word), GsonUtil.toJson(item))

    suspend fun remove(word: String) = DbStore.remove(key(word))

    suspend fun contains(word: String): Boolean = DbStore.exists(key(word))

    /** The current owner's words, newest first. */
    suspend fun getAll(): List<WordItem> = DbStore.listByPrefix(ownerPrefix(), Int.MAX_VALUE)
        .mapNotNull { GsonUtil.fromString(it.sVal, WordItem::class.java) }

    /** Removes the saved words of every owner. */
    suspend fun clearAll() = DbStore.listByPrefix(PREFIX, Int.MAX_VALUE).forEach { DbStore.remove(it.k) }
}
