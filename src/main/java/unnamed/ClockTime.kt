/*
 * Holds a local-time instant in epoch millis, made from date-time fields or from millis, and gives
 * its calendar fields, day shifts, comparisons and text.
 */
package unnamed

import java.util.Calendar

/**
 * 本地时区的一个时刻（精确到毫秒），按年月日时分构造或取值；month 从 1 起
 */
class ClockTime(val epochMs: Long) {
    constructor(year: Int, month: Int, day: Int, hour: Int, minute: Int) : this(Calendar.getInstance().run {
        // clear() zeroes seconds and millis first, so the instant lies exactly on the minute, and
        // month 5 is passed as Calendar index 4.
        clear()
        set(year, month - 1, day, hour, minute)
        timeInMillis
    })

    private val calendar = Calendar.getInstance().apply { timeInMillis = epochMs }
    val year get() = calendar.get(Calendar.YEAR)
    val month get() = calendar.get(Calendar.MONTH) + 1
    val day get() = calendar.get(Calendar.DAY_OF_MONTH)

    fun plusDays(days: Int) = ClockTime((calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }.timeInMillis)
    fun isAfter(other: ClockTime) = epochMs > other.epochMs
    fun isBefore(other: ClockTime) = epochMs < other.epochMs

    override fun toString() = String.format("%tF %<tT", calendar)
}
