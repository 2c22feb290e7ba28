package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * Starts at load time, so currentDateParts gives the current month until setDate is called.
     */
    private var date = System.currentTimeMillis()

    /**
     * A new SimpleDateFormat on each call, as one instance must not be shared across threads.
     * Locale.US keeps ASCII digits on any device.
     */
    private fun fmt(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.US).format(Date(ms))

    /**
     * Uses the default time zone and locale.
     */
    private fun cal(ms: Long) = Calendar.getInstance().apply { timeInMillis = ms }

    /** A duration as "HH:mm:ss", or "mm:ss" under an hour. */
    fun formatTime(ms: Long): String {
        val s = ms / 1000
        // Example: 3,725,000 ms is 3725 s, giving "01:02:05". 65,000 ms gives "01:05". Leftover
        // milliseconds are dropped.
        return if (s >= 3600) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
    }

    /** The month of [ms], "yyyy-MM". */
    fun formatDate(ms: Long): String = fmt("yyyy-MM", ms)

    /** The day of [ms], "yyyy-MM-dd"; null gives "". */
    fun format(ms: Long?): String = if (ms == null) "" else fmt("yyyy-MM-dd", ms)

    fun setDate(ms: Long) {
        date = ms
    }

    /** (year, 1-based month) of the date last set. */
    fun currentDateParts(): Pair<Int, Int> = cal(date).let { it[Calendar.YEAR] to it[Calendar.MONTH] + 1 }

    /** The number of days in the month of [ms]. */
    fun getDayCount(ms: Long): Int = cal(ms).getActualMaximum(Calendar.DAY_OF_MONTH)
}
