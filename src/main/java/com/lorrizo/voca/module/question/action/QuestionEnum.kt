/*
 * Questionnaire commands run against the hosting activity. Two of them step the pager one page
 * forward or back, and QuestionPager ignores a step past either end. The third shows the result
 * view after a pause. Each one casts the activity's binding or view model, so they work only on
 * the questionnaire screen.
 */
package com.lorrizo.voca.module.question.action

import androidx.lifecycle.lifecycleScope
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.lorrizo.voca.databinding.ActivityQuestionBinding
import com.lorrizo.voca.module.question.QuestionVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

enum class QuestionEnum : ICommand {
    NEXT_PAGE {
        override fun run(activity: SampleActivity<*, *>) {
            val pager = (activity._binding as ActivityQuestionBinding).viewPager2
            QuestionPager.goTo(pager, pager.currentItem + 1)
        }
    },
    PREV_PAGE {
        override fun run(activity: SampleActivity<*, *>) {
            val pager = (activity._binding as ActivityQuestionBinding).viewPager2
            QuestionPager.goTo(pager, pager.currentItem - 1)
        }
    },
    ALL_DONE {
        override fun run(activity: SampleActivity<*, *>) {
            activity.lifecycleScope.launch {
                // This runs in lifecycleScope, so the delayed reveal is cancelled if the activity
                // is destroyed first.
                delay(1000L)
                (activity._viewModel as QuestionVM).questResultVisible.value = true
            }
        }
    }
}
