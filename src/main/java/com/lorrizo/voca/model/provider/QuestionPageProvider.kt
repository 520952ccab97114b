/*
 * Builds a fresh list of QuestPage values on each call; the context is used only to format three
 * titles with the learning language's name. Page ids and option keys are what
 * QuestionSubmitAssembler later matches selections against, so renaming an id or editing an
 * option's text changes what gets submitted.
 */
package com.lorrizo.voca.model.provider

import android.content.Context
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.model.vo.CARD_GRID
import com.lorrizo.voca.model.vo.LANGUAGE_ROW
import com.lorrizo.voca.model.vo.LEVEL_CARD
import com.lorrizo.voca.model.vo.OptionItem
import com.lorrizo.voca.model.vo.OptionLayout
import com.lorrizo.voca.model.vo.QuestPage
import com.lorrizo.voca.model.vo.ROW_RADIO
import com.lorrizo.voca.model.vo.TYPE_HELP
import com.lorrizo.voca.model.vo.TYPE_PERMISSION
import com.lorrizo.voca.model.vo.TYPE_QUESTION
import com.lorrizo.voca.model.vo.TYPE_SEARCH

/** The questionnaire's pages, in order; language options are keyed by language tag. */
object QuestionPageProvider {
    /**
     * linkedMapOf keeps insertion order, so the language pages list English first and Hindi last.
     */
    private val languages = linkedMapOf(
        "en-US" to "English", "es-ES" to "Spanish", "fr-FR" to "French", "de-DE" to "German",
        "it-IT" to "Italian", "pt-BR" to "Portuguese", "ja-JP" to "Japanese", "ko-KR" to "Korean",
        "zh-CN" to "Chinese", "ru-RU" to "Russian", "ar-SA" to "Arabic", "hi-IN" to "Hindi"
    )

    /**
     * Returns null for a tag that is not in the map, for example "en-GB".
     */
    fun getLearningLanguageTextByKey(key: String): String? = languages[key]

    fun build(context: Context, learningLanguageText: String?): List<QuestPage> {
        // orEmpty turns a null name into an empty string, so the three formatted titles never
        // receive null.
        val lang = learningLanguageText.orEmpty()
        // Keys are the text lowercased (Kotlin's lowercase uses the root locale) with spaces
        // turned into underscores, so "Friends and family" becomes friends_and_family; travel and
        // work appear on two pages, so keys are unique only within one page.
        fun options(style: Int, vararg texts: String) =
            texts.map { OptionItem(style, it.lowercase().replace(' ', '_'), it) }
        // Both language pages share this one option list, so their keys are the same language
        // tags.
        val langOptions = languages.map { OptionItem(LANGUAGE_ROW, it.key, it.value) }
        return listOf(
            QuestPage("learning_language", TYPE_QUESTION, LANGUAGE_ROW, "Which language do you want to learn?", options = langOptions),
            QuestPage("native_language", TYPE_SEARCH, LANGUAGE_ROW, "What is your native language?", showSearch = true, options = langOptions),
            QuestPage("q1", TYPE_QUESTION, ROW_RADIO, context.getString(R.string.title_reason, lang),
                options = options(ROW_RADIO, "Travel", "Work", "Study", "Friends and family", "Just for fun")),
            QuestPage("q2", TYPE_QUESTION, CARD_GRID, "What do you want to get better at?", "Choose one or more",
                multiSelect = true, optionLayout = OptionLayout.GRID_2,
                options = options(CARD_GRID, "Speaking", "Listening", "Vocabulary", "Pronunciation", "Grammar", "Confidence")),
            QuestPage("q3", TYPE_QUESTION, ROW_RADIO, context.getString(R.string.title_frequency, lang),
                options = options(ROW_RADIO, "Every day", "A few times a week", "Once a week", "When I have time")),
            QuestPage("level", TYPE_QUESTION, LEVEL_CARD, context.getString(R.string.title_rate, lang),
                options = options(LEVEL_CARD, "Beginner", "Elementary", "Intermediate", "Advanced")),
            QuestPage("topics", TYPE_QUESTION, CARD_GRID, "Which topics do you like?", "Choose three or more",
                multiSelect = true, minSelect = 3, optionLayout = OptionLayout.GRID_2,
                options = options(CARD_GRID, "Daily life", "Travel", "Work", "Food", "Movies", "Sports", "Music", "Technology")),
            QuestPage("notification", TYPE_PERMISSION, 0, "Allow notifications"),
            QuestPage("help", TYPE_HELP, 0, "Speak a little every day",
                "Short calls with your AI partner build your confidence step by step.")
        )
    }
}
