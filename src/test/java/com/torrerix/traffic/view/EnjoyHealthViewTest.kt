/*
 * Tests the daily food widget by saving a day-to-meals map through EnjoyHealthViewModel and then
 * mounting EnjoyHealthView. Each test then drives back and up day navigation, the limit dialog,
 * the calendar dialog, or EnjoyHealthActivity for adding a meal. state() flattens the screen into
 * one list so that each assertion compares the whole view at once. From the expected values, the
 * defaults are a 2000 kcal budget with 170, 70 and 45 as the three nutrient limits.
 */
package com.torrerix.traffic.view

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.R
import com.torrerix.traffic.WidgetHost
import com.torrerix.traffic.activity.EnjoyHealthActivity
import com.torrerix.traffic.data.EnjoyHealthData as D
import com.torrerix.traffic.data.EnjoyHealthLimitData
import com.torrerix.traffic.dialog.EnjoyHealthDialog
import com.torrerix.traffic.dialog.EnjoyHealthLimitDialog
import com.torrerix.traffic.idle
import com.torrerix.traffic.viewmodel.EnjoyHealthViewModel
import java.util.Calendar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.DateFormatter
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class EnjoyHealthViewTest {
    private val today = CalendarUtil.getDayStart(System.currentTimeMillis())
    /**
     * Uses Calendar.add from today's day start, so day(n) lands on the start of the day n days
     * away.
     */
    private fun day(n: Int) = Calendar.getInstance().run { timeInMillis = today; add(Calendar.DATE, n); timeInMillis }
    private val host = WidgetHost.start()
    /**
     * Saves before mounting so that the view reads the map when it is created. Calling it with no
     * pairs saves an empty map.
     */
    private fun show(vararg days: Pair<Long, List<D>>): EnjoyHealthView {
        EnjoyHealthViewModel().saveHealthMap(mapOf(*days), host.requireContext())
        return host.show { EnjoyHealthView(it).apply { setDataJson("""{"themeColor":"#2D7CF6"}""") } }
    }
    /**
     * Indexes 0 to 3 are the morning, lunch, night and group visibilities. Indexes 4 to 6 are the
     * three "eaten/limit" labels, 7 is the remaining kcal and 8 is the date text. Index 9 is the
     * ring fraction, read from the private pct field.
     */
    private fun EnjoyHealthView.state() = with(binding) {
        listOf(morningLayout, lunchLayout, nightLayout, group).map { it.visibility } +
            listOf(cProgress, proteinProgress, fatProgress).map { it.findViewById<TextView>(R.id.number).text } +
            listOf(consumeTotal.text, date.text).map { it.toString() } +
            CircleProgressView::class.java.getDeclaredField("pct").apply { isAccessible = true }.get(progress)
    }

    @Test fun days() {
        // D is meal type, kcal and three nutrients, with type 0, 1 and 2 shown in the morning,
        // lunch and night sections. Today's figures are 30 + 20 = 50, 10 + 15 = 25 and 5 + 10 =
        // 15. That gives 2000 - 800 = 1200 remaining and a ring of 800 / 2000 = 0.4.
        val v = show(today to listOf(D(0, 500, 30, 10, 5), D(2, 300, 20, 15, 10)), day(-1) to listOf(D(1, 2500, 1, 2, 3)))
        assertEquals(listOf(VISIBLE, GONE, VISIBLE, GONE, "50/170", "25/70", "15/45", "1200", StringDecoder.decode(""), 0.4f), v.state())
        val row = v.binding.morningLayout.findViewById<ViewGroup>(R.id.list).getChildAt(0) as ViewGroup
        assertEquals("500", (row.getChildAt(0) as TextView).text)
        v.binding.back.performClick(); idle()
        // Yesterday's 2500 kcal is over budget, so the remaining total stops at 0 and the ring at
        // 1.
        assertEquals(listOf(GONE, VISIBLE, GONE, GONE, "1/170", "2/70", "3/45", "0", DateFormatter.format(day(-1)), 1f), v.state())
        v.binding.back.performClick(); idle()
        // Two days back has no meals: only the group is shown and the full 2000 remains.
        assertEquals(listOf(GONE, GONE, GONE, VISIBLE, "0/170", "0/70", "0/45", "2000"), v.state().take(8))
        v.binding.up.performClick(); v.binding.up.performClick(); idle()
        assertEquals("1200", v.state()[7])
    }

    @Test fun limit() {
        val v = show(today to listOf(D(0, 500, 30, 10, 5)))
        v.binding.progress.performClick()
        with((ShadowDialog.getLatestDialog() as EnjoyHealthLimitDialog).binding) {
            // Sets 1000 kcal with limits of 60, 20 and 10. The saved data orders them kcal,
            // protein, fat, then the first nutrient.
            carEt.setText("1000"); cEt.setText("60"); proteinEt.setText("20"); fatEt.setText("10"); certain.performClick()
        }
        idle()
        assertEquals(EnjoyHealthLimitData(1000, 20, 10, 60), EnjoyHealthViewModel().getMaxMap(host.requireContext())[today])
        // The labels now use the new limits, and 1000 - 500 leaves 500, a ring of 0.5.
        assertEquals(listOf("30/60", "10/20", "5/10", "500"), v.state().subList(4, 8))
        assertEquals(0.5f, v.state()[9])
    }

    @Test fun calendar() {
        // Picks day 2 when today is the 1st so the chosen date is never today. The date is then at
        // adapter position day-of-month minus 1.
        val pos = if (Calendar.getInstance()[Calendar.DATE] == 1) 1 else 0
        val first = Calendar.getInstance().run { timeInMillis = today; set(Calendar.DATE, pos + 1); timeInMillis }
        val v = show(first to listOf(D(1, 100, 1, 1, 1)))
        v.binding.date.performClick(); idle()
        val d = ShadowDialog.getLatestDialog() as EnjoyHealthDialog
        d.binding.recycler.findViewHolderForAdapterPosition(pos)!!.itemView.performClick(); idle()
        assertFalse(d.isShowing)
        assertEquals(listOf(GONE, VISIBLE, GONE, GONE), v.state().take(4))
        assertEquals(DateFormatter.format(first), v.state()[8])
    }

    /**
     * With no saved meals, go back to yesterday, then tap the lunch entry to start
     * EnjoyHealthActivity.
     */
    @Test fun add() {
        val v = show()
        v.binding.back.performClick(); idle()
        v.binding.lunchFood.performClick()
        val i = shadowOf(host.requireActivity()).nextStartedActivity
        val a = Robolectric.buildActivity(EnjoyHealthActivity::class.java, i).setup().get()
        with(a.binding) {
            kcal.setText("400"); carbs.setText("50"); protein.setText("20"); save.performClick()
            // Saving without fat shows a "fat" toast and keeps the activity open.
            assertEquals("fat", ShadowToast.getTextOfLatestToast()); assertFalse(a.isFinishing)
            fat.setText("10"); save.performClick()
        }
        assertTrue(a.isFinishing); idle()
        // the meal type shares the date's extra key, so it reads as 0 (breakfast)
        assertEquals(mapOf(day(-1) to listOf(D(0, 400, 50, 20, 10))), EnjoyHealthViewModel().getHealthMap(a))
        assertEquals(listOf(VISIBLE, GONE, GONE, GONE), v.state().take(4))
        // Since 400 kcal was saved for yesterday, 2000 - 400 leaves 1600.
        assertEquals("1600", v.state()[7])
    }
}
