/*
 * Shows the progress tab from ProgressVM's LiveData: streak counts, a week strip, the learning
 * plan and the recent activities, with links to the full activities and streak screens. Each time
 * the fragment resumes or is shown again, it asks the view model to refresh, and the observers
 * redraw from what arrives.
 */
package com.lorrizo.voca.module.progress

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.android.appfw.sample.SampleFragment
import com.lorrizo.request.data.Setting
import com.lorrizo.request.data.WeekDay
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.FragmentProgressBinding
import com.lorrizo.voca.module.progress.streak.StreakActivity
import java.util.Locale

class ProgressFragment : SampleFragment<FragmentProgressBinding, ProgressVM>() {
    private val activityAdapter = ActivityAdapter()

    override fun buildVM() = createVM(ProgressVM::class.java)
    override fun getLayoutId() = R.layout.fragment_progress

    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel
        _binding.rvActivities.adapter = activityAdapter
        _binding.btnActivitiesMore.setOnClickListener { startActivity(Intent(requireContext(), ActivitiesActivity::class.java)) }
        _binding.btnStreakMore.setOnClickListener { startActivity(Intent(requireContext(), StreakActivity::class.java)) }
        _viewModel.streakDays.observe(viewLifecycleOwner) { _binding.txtStreakDays.text = it.toString() }
        _viewModel.bestStreak.observe(viewLifecycleOwner) { _binding.txtBestStreak.text = it.toString() }
        _viewModel.weeklyChecks.observe(viewLifecycleOwner) { renderWeek(it) }
        _viewModel.userSetting.observe(viewLifecycleOwner) { renderPlan(it) }
        _viewModel.activities.observe(viewLifecycleOwner) {
            activityAdapter.submitActivities(it)
            // An empty list shows the empty-state view; any item hides it.
            _binding.viewActivitiesEmpty.visibility = if (it.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to the root view, so the refresh runs in a later main-thread message, after this
        // resume.
        _binding.root.post { refreshProgress(this) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // MainActivity switches tabs by hiding and showing fragments, which calls this and not
        // onResume, so a tab that is shown again refreshes here.
        if (!hidden) _binding.root.post { refreshProgress(this) }
    }

    /** One dot per day of the week: the day of month, selected (blue) on a day with a streak. */
    private fun renderWeek(days: List<WeekDay>) {
        val on = resources.getColor(R.color.color_blue_normal, null)
        val off = resources.getColor(R.color.color_gray_normal, null)
        // The strip is rebuilt from scratch on each update, and each day takes an equal share of
        // the row width.
        _binding.layoutWeekDots.removeAllViews()
        days.forEach { day ->
            _binding.layoutWeekDots.addView(AppCompatTextView(requireContext()).apply {
                text = day.day.toString()
                gravity = Gravity.CENTER
                isSelected = day.isStreak
                setTextColor(if (day.isStreak) on else off)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** The plan: learning language with its flag, goals and level. */
    private fun renderPlan(setting: Setting) {
        // The target language is read as a BCP 47 tag. For "en-US" the country is US, and its two
        // letters map to regional indicator symbols, starting at U+1F1E6 for A, which together
        // form a flag.
        val locale = Locale.forLanguageTag(setting.targetLang.orEmpty())
        // A tag with no two-letter region, such as "en", gives no flag.
        _binding.txtLangFlag.text = locale.country.takeIf { it.length == 2 }
            ?.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }?.joinToString("").orEmpty()
        // The language name is always in English, whatever the device locale; "en-US" shows as
        // "English".
        _binding.txtLangValue.text = locale.getDisplayLanguage(Locale.ENGLISH)
        _binding.txtGoalValue.text = setting.goals.orEmpty().joinToString(", ")
        _binding.txtStageValue.text = setting.level.orEmpty()
    }

    companion object {
        @JvmStatic
        fun refreshProgress(fragment: ProgressFragment) {
            fragment._viewModel.refresh()
        }
    }
}
