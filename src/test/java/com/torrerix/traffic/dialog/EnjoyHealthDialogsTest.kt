/*
 * Checks two EnjoyHealth dialogs. The limit dialog refuses blank fields with a toast and otherwise
 * returns the parsed limits and closes. The calendar dialog shows a month's days, with a dot on
 * days that have saved records. It moves a month at a time with up and back, and backToday returns
 * to the current month, where today's cell is shaded.
 */
package com.torrerix.traffic.dialog

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.R
import com.torrerix.traffic.adapter.EnjoyHealthAdapter
import com.torrerix.traffic.data.EnjoyHealthData
import com.torrerix.traffic.data.EnjoyHealthLimitData
import com.torrerix.traffic.idle
import com.torrerix.traffic.viewmodel.EnjoyHealthViewModel
import java.util.Calendar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.DateFormatter
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class EnjoyHealthDialogsTest {
    private val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The first of the month n months from now, passed through CalendarUtil.getDayStart. In May, n
     * = -2 gives 1 March.
     */
    private fun month(n: Int) = Calendar.getInstance().run { add(Calendar.MONTH, n); set(Calendar.DATE, 1); CalendarUtil.getDayStart(timeInMillis) }

    @Test fun limit() {
        var got: EnjoyHealthLimitData? = null
        // Starts with limits 2000, 70, 45 and 170. got captures what confirm returns.
        val d = EnjoyHealthLimitDialog(a, "#2D7CF6", EnjoyHealthLimitData(2000, 70, 45, 170)) { got = it }
        d.show()
        with(d.binding) {
            cEt.setText(" "); fatEt.setText(""); certain.performClick()
            assertEquals(StringDecoder.decode("oMzUp8HGnsv1gtqM1sLp0e7UgtjT"), ShadowToast.getTextOfLatestToast())
            // After a refusal, the dialog stays open and the callback has not run.
            assertTrue(d.isShowing); assertNull(got)
            carEt.setText("1800"); cEt.setText("12.5"); fatEt.setText("9"); certain.performClick()
        }
        // The entries come back as (1800, 70, 9, 0).
        assertEquals(EnjoyHealthLimitData(1800, 70, 9, 0), got)
        assertFalse(d.isShowing)
    }

    @Test fun calendar() {
        // One record saved under the month two back, so its 1st gets a dot.
        EnjoyHealthViewModel().saveHealthMap(mapOf(month(-2) to listOf(EnjoyHealthData())), a)
        val d = EnjoyHealthDialog(a, month(-2), a) {}
        d.show(); idle()
        val rv = d.binding.recycler
        fun cell(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
        fun shows(m: Long) {
            idle()
            assertEquals(DateFormatter.formatDate(m), d.binding.date.text.toString())
            // The adapter's days must equal CalendarUtil's list for that year and 1-based month.
            assertEquals(CalendarUtil.getCalendarDays(m.year(), m.mon()), (rv.adapter as EnjoyHealthAdapter).data)
        }
        shows(month(-2))
        // Cell 0, the 1st, has the record; cell 1 has none and uses INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), (0..1).map { cell(it).findViewById<View>(R.id.healthDot).visibility })
        d.binding.up.performClick(); shows(month(-1))
        // Two steps back from month -1 land on month -3.
        d.binding.back.performClick(); d.binding.back.performClick(); shows(month(-3))
        d.binding.backToday.performClick(); shows(month(0))
        // Today's cell index, with cell 0 being the 1st. The comparison cell is the 1st, or the
        // 2nd when today is the 1st.
        val t = Calendar.getInstance()[Calendar.DATE] - 1
        // Only today's cell is shaded 0xFFBBDEFB; the other has colour 0.
        assertEquals(listOf(0xFFBBDEFB.toInt(), 0), listOf(t, if (t == 0) 1 else 0).map {
            (cell(it).findViewById<View>(R.id.healthDay).background as ColorDrawable).color })
        // up still moves past the current month.
        d.binding.up.performClick(); shows(month(1))
    }

    private fun Long.year() = Calendar.getInstance().also { it.timeInMillis = this }[Calendar.YEAR]
    private fun Long.mon() = Calendar.getInstance().also { it.timeInMillis = this }[Calendar.MONTH] + 1
}
