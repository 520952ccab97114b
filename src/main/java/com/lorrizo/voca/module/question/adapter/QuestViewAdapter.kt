/*
 * Data-binding adapter that lets a layout pass an onAllDone listener to a QuestProgressView; a
 * null listener is passed on as it is.
 */
package com.lorrizo.voca.module.question.adapter

import androidx.databinding.BindingAdapter
import com.lorrizo.voca.widgets.QuestProgressView

object QuestViewAdapter {
    @JvmStatic
    @BindingAdapter("onAllDone")
    fun bindQuestResultOnAllDone(view: QuestProgressView, listener: QuestProgressView.OnAllDoneListener?) {
        view.setOnAllDoneListener(listener)
    }
}
