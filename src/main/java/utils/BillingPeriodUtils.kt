package utils

import java.util.Calendar

object BillingPeriodUtils {
    private val ISO_PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")
    private val FIELDS = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_MONTH)

    // Adds an ISO-8601 billing period (P3D, P1W, P1M, P3M, P1Y...) to startMillis; an unreadable period gives startMillis.
    fun addBillingPeriod(startMillis: Long, isoPeriod: String): Long {
        val match = ISO_PERIOD.matchEntire(isoPeriod) ?: return startMillis
        val cal = Calendar.getInstance().apply { timeInMillis = startMillis }
        FIELDS.forEachIndexed { i, field -> match.groupValues[i + 1].toIntOrNull()?.let { cal.add(field, it) } }
        return cal.timeInMillis
    }
}
