/*
 * Groups a streak summary, the week_streak day list and the active_list items into one progress
 * response.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class ProgressInfoData(
    @SerializedName("streak")
	val streak: StreakSummary,
    @SerializedName("week_streak")
	val weekStreak: List<WeekDay>,
    @SerializedName("active_list")
	val activeList: List<ActivityItem>,
)
