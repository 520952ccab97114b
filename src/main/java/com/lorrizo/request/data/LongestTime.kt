/*
 * Carries last and current Int values, keyed by their own names, plus an is_refresh flag.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class LongestTime(
    val last: Int,
    val current: Int,
	@SerializedName("is_refresh")
    val isRefresh: Boolean
)
