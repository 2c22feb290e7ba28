package com.torrerix.component.util

import com.torrerix.component.data.CalenderData
import java.util.Calendar

object CalendarUtil {
    /** The start (00:00 local) of the day holding [time]. */
    fun getDayStart(time: Long): Long = Calendar.getInstance().run {
        // Uses the default time zone, so the day start depends on the device zone.
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    /** Each day's start in [month] (1-based) of [year]. */
    fun getCalendarDays(year: Int, month: Int): List<CalenderData.Date> {
        val c = Calendar.getInstance()
        // clear() zeroes every field, so each day starts at 00:00:00.000 local.
        c.clear()
        // Calendar months are 0-based: month 2 gives February, so 28 or 29 entries.
        c.set(year, month - 1, 1)
        return (1..c.getActualMaximum(Calendar.DAY_OF_MONTH)).map {
            c.set(Calendar.DAY_OF_MONTH, it)
            CalenderData.Date(c.timeInMillis)
        }
    }
}
