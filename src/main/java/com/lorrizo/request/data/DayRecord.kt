/*
 * One day entry with a flag marking it as part of a streak.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class DayRecord(
    @SerializedName("day")
    val day: Int,
    @SerializedName("is_streak")
    val isStreak: Boolean
)
