/*
 * Copies the questionnaire answers from a Setting into the plan card's text views and wires its
 * start button to a caller's lambda.
 */
package com.lorrizo.voca.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorrizo.request.data.Setting
import com.lorrizo.voca.databinding.ViewQuestResultBinding

/** The plan card built from the questionnaire answers, with the button that starts the journey. */
class QuestResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = ViewQuestResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun setResultData(setting: Setting) {
        // Null parts are dropped. For example, targetLang "English" with a null level shows
        // "English" with no separator. The other fields show empty text when they are null.
        binding.txtInfo.text = listOfNotNull(setting.targetLang, setting.level).joinToString(" · ")
        binding.txtMotivation.text = setting.power.orEmpty()
        binding.txtGoal.text = setting.goals.orEmpty().joinToString(", ")
        binding.txtFrequency.text = setting.studyTime.orEmpty()
        binding.txtTopic.text = setting.interestedTopics.orEmpty().joinToString(", ")
    }

    fun setOnStartedClickListener(listener: () -> Unit) {
        binding.btnGO.setOnClickListener { listener() }
    }
}
