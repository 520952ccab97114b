/*
 * Holds today's and best active counts from the today_active and best_active keys.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class StreakSummary(
    @SerializedName("today_active") val todayActive: Int,
    @SerializedName("best_active") val bestActive: Int
)
