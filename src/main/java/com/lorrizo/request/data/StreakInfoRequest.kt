/*
 * Wraps a single timestamp value that defaults to zero when not supplied.
 */
package com.lorrizo.request.data

data class StreakInfoRequest(val timestamp: Long = 0L)
