package com.lorrizo.voca.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * GuideItem
 * @param itemType 引导页类型
 * @param resId 引导页图片id
 * */

data class GuideItem(
    override val itemType: Int,

    val resId: Int,
) : MultiItemEntity
