/*
 * Carries a current streak count and a restored flag read from JSON.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class StreakInfo(
    @SerializedName("current_streak") val currentStreak: Int,
    @SerializedName("is_restored") val isRestored: Boolean
)
