/*
 * Reads each answer back by page id, turning selected keys into option text through that page's
 * options and dropping any key that matches none.
 */
package com.lorrizo.voca.model.provider

import com.lorrizo.request.data.Setting
import com.lorrizo.voca.model.vo.QuestPage

/** Turns the selected option keys per page into the Setting the app stores and sends. */
object QuestionSubmitAssembler {
    fun build(selected: Map<String, Set<String>>, pages: List<QuestPage>): Setting {
        fun texts(pageId: String): List<String> {
            val options = pages.firstOrNull { it.id == pageId }?.options.orEmpty()
            return selected[pageId].orEmpty().mapNotNull { key -> options.firstOrNull { it.key == key }?.text }
        }
        // Single-answer fields take the first text or null; the two language fields keep the raw
        // tag, such as es-ES, rather than its display name.
        return Setting(
            power = texts("q1").firstOrNull(),
            goals = texts("q2"),
            studyTime = texts("q3").firstOrNull(),
            interestedTopics = texts("topics"),
            nativeLang = selected["native_language"]?.firstOrNull(),
            level = texts("level").firstOrNull(),
            targetLang = selected["learning_language"]?.firstOrNull()
        )
    }
}
