/*
 * Shows StreakVM's month and streak data. The month title follows month, and each streakInfo
 * update redraws the counts and the calendar grid. The grid pads the month's days with blank cells
 * so the first day sits under its weekday.
 */
package com.lorrizo.voca.module.progress.streak

import android.os.Bundle
import com.android.appfw.action.ICommand
import com.android.appfw.sample.SampleActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrizo.helper.utils.ScreenUtils
import com.lorrizo.request.data.DayRecord
import com.lorrizo.voca.ai.R
import com.lorrizo.voca.databinding.ActivityStreakBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The streak count, the best record and a month calendar marking the days with a streak. */
class StreakActivity : SampleActivity<ActivityStreakBinding, StreakVM>() {
    /** Days of the month, after blank (day 0) cells up to the first day's weekday, Monday first. */
    val dayAdapter = object : BaseQuickAdapter<DayRecord, BaseViewHolder>(R.layout.item_streak_day) {
        override fun convert(holder: BaseViewHolder, item: DayRecord) {
            // Day 0 marks a blank cell, so it shows no number.
            holder.setText(R.id.txtDay, if (item.day > 0) item.day.toString() else "")
            holder.itemView.isSelected = item.isStreak
            // Streak days get white text, and all other days gray.
            holder.setTextColor(R.id.txtDay, resources.getColor(if (item.isStreak) R.color.white else R.color.color_gray_normal, null))
        }
    }

    override fun buildVM() = createVM(StreakVM::class.java)
    override fun getLayoutId() = R.layout.activity_streak
    override fun getEnumCommand(): Class<out ICommand> = ICommand::class.java

    override fun init(savedInstanceState: Bundle?) {
        _binding.viewModel = _viewModel
        ScreenUtils.setImmersiveStatusBar(this)
        _binding.rvCalendar.adapter = dayAdapter
        _binding.btnBack.setOnClickListener { finish() }
        _binding.btnPrevMonth.setOnClickListener { _viewModel.moveMonth(-1) }
        _binding.btnNextMonth.setOnClickListener { _viewModel.moveMonth(1) }
        _viewModel.month.observe(this) {
            _binding.txtMonthTitle.text = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(it.time)
        }
        _viewModel.streakInfo.observe(this) { info ->
            _binding.txtStreakCount.text = info.streakInfo.todayActive.toString()
            _binding.txtBestDays.text = info.streakInfo.bestActive.toString()
            // Calendar counts Sunday as 1 through Saturday as 7, so (d + 5) % 7 gives 0 blanks for
            // Monday, 2 for Wednesday and 6 for Sunday. month holds the first of the month, so d
            // is the first day's weekday.
            val blanks = (_viewModel.month.value!!.get(Calendar.DAY_OF_WEEK) + 5) % 7
            // The month read above matches these records, since StreakVM only posts a reply for
            // the month still shown.
            dayAdapter.setList(List(blanks) { DayRecord(0, false) } + info.record)
        }
    }
}
