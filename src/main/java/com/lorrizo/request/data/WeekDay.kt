/*
 * One day of the current week (Monday first) in the progress info, flagged when it has a streak.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class WeekDay(
    @SerializedName("day") val day: Int,
    @SerializedName("is_streak") val isStreak: Boolean
)
