package com.lorrizo.voca.module.question.action

import androidx.viewpager2.widget.ViewPager2

/** Moves the questionnaire's pager to a page, when that page exists. */
object QuestionPager {
    fun goTo(viewPager2: ViewPager2, index: Int) {
        if (index in 0 until (viewPager2.adapter?.itemCount ?: 0)) viewPager2.currentItem = index
    }
}
