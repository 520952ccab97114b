/*
 * Requests streak info for the calendar's time, sent as epoch seconds (milliseconds divided by
 * 1000, truncated).
 */
package app.call

import com.lorrizo.request.data.StreakInfoRequest
import com.lorrizo.voca.model.network.AppGraph
import java.util.Calendar

class StreakInfoLoader(
    private val calendar: Calendar,
) {
    suspend fun load() =
        AppGraph.api.getStreakInfo(
            StreakInfoRequest(calendar.timeInMillis / 1000),
        )
}
