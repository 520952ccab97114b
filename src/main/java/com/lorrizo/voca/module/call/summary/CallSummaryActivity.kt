/*
 * Picks which of its three page views to show from boolean extras, fills every page from the
 * intent once in init, and then moves through the chosen pages with a single index. Only the pages
 * kept in the pages list can ever become visible.
 */
package com.lorrizo.voca.module.call.summary

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityCallSummaryBinding

/**
 * After a call: the longest-call page (when it is a new record), the streak flame (first
 * completion of the day), then the stats and transcript, each shown from the extras
 * reportAndOpenSummary puts. Continue goes to the next page; close or the last Continue finishes.
 */
class CallSummaryActivity : SampleActivity<ActivityCallSummaryBinding, CallSummaryVM>() {
    override fun getEnumCommand(): Class<out ICommand> = ICommand::class.java

    override fun getLayoutId(): Int = R.layout.activity_call_summary

    override fun buildVM(): CallSummaryVM = createVM(CallSummaryVM::class.java)

    private var pages = emptyList<android.view.View>()
    private var page = 0

    override fun init(savedInstanceState: Bundle?) {
        val b = _binding
        b.viewModel = _viewModel
        val texts = intent.getStringArrayExtra("transcript").orEmpty()
        val roles = intent.getStringArrayExtra("transcript_roles").orEmpty()
        // Without extras only the summary page is kept, since show_summary defaults to true and
        // the others to false; if all three are false the list is empty and showPage(0) finishes
        // at once.
        pages = listOfNotNull(
            b.pageLongestCall.takeIf { intent.getBooleanExtra("show_longest", false) },
            b.pageStreakFlame.takeIf { intent.getBooleanExtra("show_flame", false) },
            b.pageSummary.takeIf { intent.getBooleanExtra("show_summary", true) },
        )
        b.rollingTimeView.start(intent.getIntExtra("longest_last", 0).toLong(), intent.getIntExtra("longest_current", 0).toLong())
        b.txtStreakDayCount.text = intent.getIntExtra("streak_days", 1).toString()
        // Minutes round up: 61 seconds gives (61 + 59) / 60 = 2, 60 gives 1 and 0 gives 0.
        b.txtMinutesConv.text = ((intent.getIntExtra("call_duration_sec", 0) + 59) / 60).toString()
        b.txtNewWords.text = intent.getIntExtra("word_count", 0).toString()
        // Counts the transcript entries whose role is user, one per user line.
        b.txtSentences.text = roles.count { it == "user" }.toString()
        b.layoutTopicComplete.isVisible = intent.getBooleanExtra("topic_completed", false)
        b.txtTopicName.text = intent.getStringExtra("topic_name")
        b.rvTranscript.layoutManager = LinearLayoutManager(this)
        // Items are indices into texts, so each row reads the text and role at the same position;
        // a missing role shows the AI label.
        b.rvTranscript.adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(android.R.layout.simple_list_item_1, texts.indices.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                val role = if (roles.getOrNull(item) == "user") R.string.transcript_user else R.string.transcript_ai
                holder.setText(android.R.id.text1, getString(role, texts[item]))
            }
        }
        listOf(b.btnCloseLongest, b.btnCloseFlame, b.btnCloseSummary).forEach { v -> v.setOnClickListener { finish() } }
        // Continue moves one past the current page, and showPage finishes the activity when that
        // runs past the end.
        listOf(b.btnContinueLongest, b.btnContinueFlame, b.btnContinueSummary).forEach { v -> v.setOnClickListener { showPage(page + 1) } }
        showPage(0)
    }

    private fun showPage(index: Int) {
        if (index >= pages.size) return finish()
        page = index
        // All three page views are updated, so pages left out of the list stay hidden.
        listOf(_binding.pageLongestCall, _binding.pageStreakFlame, _binding.pageSummary).forEach { it.isVisible = it == pages[index] }
    }
}
