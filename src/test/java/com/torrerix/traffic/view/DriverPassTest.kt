/*
 * Robolectric tests for the driver-test widgets. Each test mounts a view through WidgetHost and
 * drives it with clicks, date-dialog picks and text edits. It then checks the visible state, the
 * intent the host activity launched, and the values kept in the MmkvHelper store. The two
 * persistence tests mount a second copy of the same view and read back what the first copy saved.
 * The helpers share one flow: pick confirms a date through the platform DatePickerDialog, and
 * started pops the next recorded launch.
 */
package com.torrerix.traffic.view

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.traffic.R
import com.torrerix.traffic.WidgetHost
import com.torrerix.traffic.activity.DriverClassActivity
import com.torrerix.traffic.data.DriverOneAndFourData
import com.torrerix.traffic.dialog.DriverPracticeDetailDialog
import com.torrerix.traffic.idle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MmkvHelper
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class DriverPassTest {
    /**
     * JUnit builds a new test instance per method, so every test gets its own host and starts from
     * a fresh widget.
     */
    private val host = WidgetHost.start()
    /**
     * A getter rather than a stored value, so the store is resolved against the host context on
     * each access.
     */
    private val mmkv get() = MmkvHelper.mmkv(host.requireContext())

    /**
     * Clicks the view and idles so its dialog appears, then casts the latest dialog, which throws
     * if a date picker did not open. The month is zero-based, so pick(v, 2025, 2, 7) means 7
     * March. The second idle lets the date listener run before the caller asserts.
     */
    private fun pick(v: View, y: Int, m: Int, d: Int) {
        v.performClick(); idle()
        val dlg = ShadowDialog.getLatestDialog() as DatePickerDialog
        dlg.updateDate(y, m, d)
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    /**
     * nextStartedActivity consumes the intent and gives null when nothing was queued, so each call
     * sees only the launches since the previous call.
     */
    private fun started(): Intent? = shadowOf(host.requireActivity()).nextStartedActivity

    @Test
    fun classViewEntries() {
        val v = host.show { DriverClassView(it).apply {
            // simulateJumpUrl is a single blank space; the last check below relies on it to show
            // that nothing is launched.
            setDataJson("""{"bgColorStart":"#FF0000","bgColorEnd":"#0000FF","mustJumpUrl":"https://m.example","simulateJumpUrl":" "}""") } }
        val bg = v.binding.root.background as GradientDrawable
        // The gradient takes bgColorStart and bgColorEnd in that order.
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), bg.colors)
        val b = v.binding
        // Tapping sub4 selects mode 1 and tapping sub1 selects mode 0. The selected tab gets a
        // visible marker and a bold title.
        b.sub4.performClick(); idle()
        assertEquals(1, v.viewModel.mode.value)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(b.sub1Select.visibility, b.sub4Select.visibility))
        // The typeface is null when no style was set, which counts as not bold.
        val bold = { t: TextView -> t.typeface?.style == Typeface.BOLD }
        assertEquals(listOf(false, true), listOf(bold(b.sub1), bold(b.sub4)))
        b.sub1.performClick(); idle()
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, 0), listOf(b.sub1Select.visibility, b.sub4Select.visibility, v.viewModel.mode.value))
        assertEquals(listOf(true, false), listOf(bold(b.sub1), bold(b.sub4)))
        // Each of the four entries launches DriverClassActivity. The captured intent is replayed
        // into a real activity to check that its text row has a gradient background.
        for (e in listOf(b.order, b.choose100, b.skill, b.wrongQue)) {
            e.performClick()
            val a = Robolectric.buildActivity(DriverClassActivity::class.java, started()).setup().get()
            assertTrue((a.findViewById<View>(R.id.text).parent as View).background is GradientDrawable)
        }
        b.mustKnow.performClick()
        val i = started()!!
        assertEquals(Intent.ACTION_VIEW to "https://m.example", i.action to i.dataString)
        // With a blank URL no activity starts, so the queue is empty.
        b.simulateExam.performClick()
        assertNull(started())
    }

    @Test
    fun subsStartAndKeepScore() {
        val v = host.show { DriverPassSubView(it).apply { setDataJson("""{"subject":0}""") } }
        val subs = listOf(R.id.sub2, R.id.sub3, R.id.sub4).map { v.findViewById<DriverPassSubsView>(it) }
        // This stores "80", "81" and "82" for sub2, sub3 and sub4, one per subject number.
        subs.forEachIndexed { i, s -> s.binding.driverPassSubScore.setText("8$i") }
        // The key is decode("") followed by the subject number, and s - 2 maps that back to the
        // list index: s = 3 gives "81".
        for (s in 2..4) assertEquals("8${s - 2}", mmkv.getString(decode("") + s, ""))
        // Month 2 is March; the label and the stored value both show the month one-based.
        pick(subs[0].binding.driverPassSubsTimePicker, 2025, 2, 7)
        assertEquals("2025年3月7日", subs[0].binding.driverPassSubsTimePicker.text.toString())
        assertEquals("2025年3月7日", mmkv.getString(decode("") + 2, ""))
        // After the reload sub3 reads back empty, so clearing a score also overwrites the stored
        // "81".
        subs[1].binding.driverPassSubScore.setText("")
        val again = host.show { DriverPassSubView(it).apply { setDataJson("""{"subject":0}""") } }
        val score = { id: Int -> again.findViewById<DriverPassSubsView>(id).binding.driverPassSubScore.text.toString() }
        assertEquals(listOf("", "82"), listOf(score(R.id.sub3), score(R.id.sub4)))
    }

    @Test
    fun sub1KeepsDate() {
        val v = host.show { DriverPassSub1View(it) }
        // Month 4 is May, shown unpadded as "2024-5-3".
        pick(v.findViewById(R.id.driverPassSub1TimePicker), 2024, 4, 3)
        val text = { w: View, id: Int -> w.findViewById<TextView>(id).text.toString() }
        assertEquals("2024-5-3", text(v, R.id.driverPassSub1TimePicker))
        // The final date is three years after the picked one, 2024 to 2027 with the same month and
        // day, behind a decode("") prefix.
        assertEquals(decode("") + "2027-5-3", text(v, R.id.driverPassSub1FinalTime))
        val again = host.show { DriverPassSub1View(it) }
        assertEquals("2024-5-3", text(again, R.id.driverPassSub1TimePicker))
        // On reload the final label is rebuilt from the value stored under the decode("") key, not
        // from the date picker.
        assertEquals(decode("") + mmkv.getString(decode(""), ""), text(again, R.id.driverPassSub1FinalTime))
    }

    @Test
    fun detailDialogPicksCell() {
        // Three cells: two true and one false, matching the "2" and "1" passed to the dialog
        // below.
        val list = mutableListOf(DriverOneAndFourData(1, true), DriverOneAndFourData(2, false), DriverOneAndFourData(3, true))
        var got: Triple<DriverOneAndFourData, Int, List<DriverOneAndFourData>>? = null
        val d = DriverPracticeDetailDialog(host.requireActivity(), list, "2", "1", object : DriverPracticeDetailDialog.OnPracticeClickListener {
            override fun onPracticeClick(practice: DriverOneAndFourData, position: Int, allData: MutableList<DriverOneAndFourData>) {
                got = Triple(practice, position, allData)
            }
        })
        d.show(); idle()
        val t = { id: Int -> d.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("2", "1"), listOf(t(R.id.tvRight), t(R.id.tvError)))
        // The title starts with the list size, 3.
        assertTrue(t(R.id.tvTitle).startsWith("3"))
        val rv = d.findViewById<RecyclerView>(R.id.detailRv)
        assertEquals(3, rv.adapter!!.itemCount)
        // Tapping cell 1 reports the item, its position and the same list instance, then dismisses
        // the dialog.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        assertEquals(Triple(list[1], 1, list), got)
        assertFalse(d.isShowing)
    }
}
