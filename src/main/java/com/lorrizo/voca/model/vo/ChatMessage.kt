/*
 * Holds one chat line for a multi-type list; its role picks the row type, and an optional
 * correction result can be shown in an expandable panel.
 */
package com.lorrizo.voca.model.vo

import android.os.SystemClock

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorrizo.request.data.CorrectionResult

data class ChatMessage(
    val id: String,
    val role: ChatRole,
    /** Raw text. */
    val text: String,
    /** Optional tokens. */
    val tokens: List<String>? = null,
    /** Optional timestamp (uptime millis). */
    val tsMs: Long = SystemClock.uptimeMillis(),

    // 纠错结果
    val correctionResult: CorrectionResult? = null,
    // 是否展开显示纠错结果
    val showCorrectionPanel: Boolean = false

) : MultiItemEntity {

    companion object {
        const val TYPE_AI = 0
        const val TYPE_USER = 1
    }

    /**
     * Any role other than AI maps to TYPE_USER, so AI gives 0 and USER gives 1.
     */
    override val itemType: Int
        get() = if (role == ChatRole.AI) TYPE_AI else TYPE_USER
}
