/*
 * Describes one questionnaire page, with its title, options, selection rules, search flag and
 * layout, and carries its own list item type.
 */
package com.lorrizo.voca.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class QuestPage(

    val id: String,

    override val itemType: Int,

    val optionStyle: Int,

    val title: String,


    val subtitle: String? = null,

    val multiSelect: Boolean = false,

    val minSelect: Int = 1,

    val showSearch: Boolean = false,

    val optionLayout: OptionLayout = OptionLayout.LIST,//布局样式

    val options: List<OptionItem> = emptyList()

) : MultiItemEntity

/**
 * Values repeat across these constants (CARD_GRID and TYPE_HELP are both 2), so a value alone does
 * not tell them apart.
 */
const val TYPE_QUESTION = 1
const val CARD_GRID = 2
const val ROW_RADIO = 1
const val LANGUAGE_ROW = 3
const val LEVEL_CARD = 4
const val TYPE_SEARCH = 4
const val TYPE_HELP = 2
const val TYPE_PERMISSION = 3
