/*
 * Tests the step-record widget against a shadow step-counter sensor. Each test grants or requests
 * a permission, feeds cumulative counter events, and checks today's record in
 * StepCountRecordViewmodel. It also checks the day page, the month calendar and the history
 * dialog. host and b are lazy, so the view mounts at the first use of b. That comes after the
 * sensor exists and after any records or permission the test set up first.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.R
import com.torrerix.traffic.WidgetHost
import com.torrerix.traffic.data.StepCountRecordData
import com.torrerix.traffic.fragment.StepCountRecordFragment
import com.torrerix.traffic.idle
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import unnamed.DateFormatter
import unnamed.EventBus
import unnamed.StringDecoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StepRecordViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vm = StepCountRecordViewmodel()
    private val today = CalendarUtil.getDayStart(System.currentTimeMillis())
    private val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The sensor is added to the shadow manager while the test object is built, before any view
     * can look for it.
     */
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { shadowOf(sm).addSensor(it) }
    private val host by lazy { WidgetHost.start() }
    private val b by lazy { host.show { StepCountRecordView(it).apply { setDataJson("{\"themeColor\":\"#00FF00\"}") } }.binding }

    /**
     * Sends a cumulative counter value. The first event only sets a baseline: 100 then 1100
     * records 1000 steps, and 10 then 30 records 20.
     */
    private fun step(x: Float) = shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(x)).build())

    private fun pct(o: Any) = o.javaClass.getDeclaredField("pct").run { isAccessible = true; getFloat(o) }
    private fun page(i: Int) = (host.childFragmentManager.findFragmentByTag("f$i") as StepCountRecordFragment).binding!!
    private fun text(v: View) = (v as TextView).text.toString()

    @Test
    fun countsAndShows() {
        // days is the number of days in this month. The month target of 300000 is split across
        // them, so a 30-day month gives 10000 per day and 1000 steps fill 0.1.
        val days = DateFormatter.getDayCount(today)
        val md = Calendar.getInstance().apply { timeInMillis = today }.let { CalendarUtil.getCalendarDays(it[1], it[2] + 1) }.map { it.date }
        // An hour before today's start falls on yesterday, which may belong to last month; the sum
        // below checks for that.
        val yest = CalendarUtil.getDayStart(today - 3_600_000)
        val other = md.first { it != today && it != yest }
        // The record from 40 days back lies outside this month and the seven-day bars, so only the
        // history shows it.
        vm.saveCalenderMap(listOf(other to 2000f, today - 40L * 86_400_000 to 9000f, yest to 500f)
            .associate { it.first to StepCountRecordData(it.second, 0, 0.0, it.first) }.toMutableMap(), app)
        shadowOf(app).grantPermissions(StringDecoder.decode(""))
        assertEquals(View.GONE, b.permission.visibility)
        step(100f); step(1100f)
        // The other two values are derived from 1000 steps by the view-model.
        assertEquals(StepCountRecordData(1000f, 35, 0.7, today), vm.getCalenderMap(app)[today])
        assertEquals(1000f / (300000 / days), pct(b.progress), 0.001f)
        assertEquals("1000", text(b.step.binding.number))
        assertEquals(35f / (3000 / days), pct(b.car.binding.progress), 0.001f)

        // The month view adds up this month's records against the whole 300000, not the daily
        // share.
        b.month.performClick(); idle()
        val sum = 1000 + 2000 + if (yest in md) 500 else 0
        assertEquals("$sum", text(b.step.binding.number))
        assertEquals(sum / 300000f, pct(b.step.binding.progress), 0.0001f)
        val cal = page(1).dateView
        assertEquals(days, cal.adapter!!.itemCount)
        // The calendar adapter follows the order of md, so a date's index in md is its cell
        // position.
        val cell = cal.findViewHolderForAdapterPosition(md.indexOf(other))!!.itemView
        assertEquals("2000", text(cell.findViewById(R.id.steps)))
        // The cell bar takes the opaque themeColor given in setDataJson.
        assertEquals(0xFF00FF00.toInt(), cell.findViewById<ProgressBar>(R.id.bar).progressTintList!!.defaultColor)
        cell.performClick(); idle()
        assertEquals(2000f, text(b.stepCount).toFloat())

        b.today.performClick(); idle()
        val bars = page(0)
        assertEquals(View.GONE, bars.dateView.visibility)
        // On the today page day7 is today, so day6 is yesterday with its 500 steps.
        bars.progressView.binding.day6.root.performClick()
        assertEquals("500", text(b.stepCount))
        assertTrue(pct(b.progress) < 1f)
        vm.saveTargetMap(mutableMapOf(0 to 3000, 1 to 150, 2 to 1000), app)
        // Posting the refresh event makes the view reload its targets; with the new values the
        // ring clamps to full.
        EventBus.stepRefreshEvent().postValue(true); idle()
        assertEquals(1f, pct(b.progress), 0f)

        b.history.performClick(); idle()
        val list = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.historyList)
        // Four saved days give four rows, newest first, with the date and steps separated by two
        // spaces.
        assertEquals(4, list.childCount)
        assertEquals("${DateFormatter.format(today)}  1000", text(list.getChildAt(0)))
    }

    @Test
    fun pageSurvivesRecreate() {
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A fragment built with true shows the calendar and hides the bars. The assertion checks
        // that the layout choice holds after the framework rebuilds the fragment on recreate.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, StepCountRecordFragment(true), "p").commitNow()
        c.recreate(); idle()
        val p = (c.get().supportFragmentManager.findFragmentByTag("p") as StepCountRecordFragment).binding!!
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(p.dateView.visibility, p.progressView.visibility))
    }

    @Test
    fun asksPermission() {
        // With no permission granted the banner shows; tapping it requests the permission from the
        // host activity.
        assertEquals(View.VISIBLE, b.permission.visibility)
        b.permission.performClick(); idle()
        val act = host.requireActivity()
        val req = shadowOf(act).lastRequestedPermission
        assertArrayEquals(arrayOf(StringDecoder.decode("")), req.requestedPermissions)
        shadowOf(app).grantPermissions(StringDecoder.decode(""))
        // Robolectric does not deliver the permission result itself, so the test calls
        // onRequestPermissionsResult after granting.
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(View.GONE, b.permission.visibility)
        step(10f); step(30f)
        assertEquals(20f, vm.getCalenderMap(app)[today]!!.stepCount)
    }
}
