/*
 * Ends a call by reporting completion while a loading view is shown. It then always starts
 * CallSummaryActivity with achievement flags, counts and the transcript, and finishes the call
 * screen.
 */
package app.call

import android.content.Intent
import android.view.View
import com.android.appfw.CenterToast
import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.call.summary.CallSummaryActivity
import kotlin.math.max
import kotlin.math.round

suspend fun CallActivity.reportAndOpenSummary() {
    _binding.viewLoading.visibility = View.VISIBLE
    // The finally block makes the summary open even if reportCallCompletion throws, not only when
    // it returns false.
    try {
        if (!_viewModel.reportCallCompletion()) {
            CenterToast.show(this@reportAndOpenSummary, R.string.network_error)
        }
    } finally {
        // ========== Achievement detection ==========
        val ts = _viewModel.topicStats
        // This is false when topicStats or longestTime is null.
        val showLongest = ts?.longestTime?.isRefresh == true
        val showFlame = _viewModel.isTaskCompleted() && _viewModel.streakRestored

        // ========== Launch summary page ==========
        val intent = Intent(this@reportAndOpenSummary, CallSummaryActivity::class.java).apply {
            putExtra("show_longest", showLongest)
            putExtra("show_flame", showFlame)
            putExtra("show_summary", true)

            if (showLongest) {
                putExtra("longest_last", ts?.longestTime?.last)
                putExtra("longest_current", ts?.longestTime?.current)
            }
            if (showFlame) {
                val days = _viewModel.streakDays
                // The streak is clamped so it is at least 1: a streak of 0 days is sent as 1.
                putExtra("streak_days", if (days < 1) 1 else days)
            }

            // Topic completed flag and topic name
            putExtra("topic_completed", _viewModel.isTaskCompleted())
            putExtra("topic_name", _viewModel.getTopicTitle())

            val wordCount = _viewModel.getTotalWordCount()
            val msgCount = _viewModel.getTranscriptTexts().size
            val durationSec = _viewModel.callDurationSec
            // For 100 words, 100 / 20 - 3 = 2 sentences. For 40 words, 2 - 3 = -1, which is
            // clamped to 0.
            val sentences = max(
                0,
                round((wordCount / 20.0f) - 3.0f).toInt()
            )

            Logger.i("launchSummary", "wordCount=$wordCount msgCount=$msgCount durationSec=$durationSec sentences=$sentences")

            putExtra("word_count", wordCount)
            putExtra("call_duration_sec", _viewModel.callDurationSec)
            putExtra("transcript", _viewModel.getTranscriptTexts())
            putExtra("transcript_roles", _viewModel.getTranscriptRoles())
        }
        // Finishing right after launching removes the call screen from the back stack.
        startActivity(intent)
        finish()
    }
}
