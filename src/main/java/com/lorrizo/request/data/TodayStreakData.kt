/*
 * Today's streak: its length and whether it starts over today.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class TodayStreakData(
    @SerializedName("current_streak") val currentStreak: Int,
    @SerializedName("is_restored") val isRestored: Boolean
)
