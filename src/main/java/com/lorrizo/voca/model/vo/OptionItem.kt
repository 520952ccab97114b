/*
 * One selectable list option, identified by key, with an optional description, icon resource or
 * emoji.
 */
package com.lorrizo.voca.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OptionItem(
    override val itemType: Int,

    val key: String,

    val text: String,

    val desc: String? = null,

    val iconRes: Int? = null,

    val emoji: String? = null//例如 "🇺🇸" / "🇫🇷"

): MultiItemEntity
