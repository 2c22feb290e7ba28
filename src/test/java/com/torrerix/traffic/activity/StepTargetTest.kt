/*
 * Checks StepCountTargetActivity. A theme colour is passed in as JSON, and the add and subtract
 * buttons and a held add change the counts. Confirm saves the three counts, fires stepRefreshEvent
 * with true and finishes. A blank step count or a zero count is refused with a toast, leaving the
 * stored steps as they were.
 */
package com.torrerix.traffic.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.EventBus
import unnamed.StringDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StepTargetTest {
    /**
     * The decoded extra key carries JSON that sets a red theme colour.
     */
    private fun start() = Robolectric.buildActivity(StepCountTargetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StepCountTargetActivity::class.java)
            .putExtra(StringDecoder.decode("Iw8TIA=="), "{\"themeColor\":\"#FF0000\"}")).setup().get()

    private fun stored(a: StepCountTargetActivity) = StepCountRecordViewmodel().getTargetMap(a)

    @Test
    fun editsAndSaves() {
        val a = start()
        val b = a.binding
        // The confirm button takes the theme colour.
        assertEquals(0xFFFF0000.toInt(), (b.certain.background as ColorDrawable).color)
        b.carAdd.performClick(); b.carAdd.performClick(); b.milesLess.performClick()
        // Two car adds give 3020, and one mile subtraction gives 149.
        assertEquals("3020", b.carCount.text.toString())
        assertEquals("149", b.milesCount.text.toString())
        b.stepAdd.performLongClick()
        // 250 ms lets a 100 ms repeat run at 0, 100 and 200 ms. With the stored default of 300000,
        // that gives 300300.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250))
        val t = SystemClock.uptimeMillis()
        b.stepAdd.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The further 500 ms after ACTION_UP shows no more repeats run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("300300", b.stepCount.text.toString())
        // Typed text replaces the clicked count and is what confirm saves.
        b.milesCount.setText("42")
        // Cleared first, so a later true can only come from confirm.
        EventBus.stepRefreshEvent().value = false
        b.certain.performClick()
        // Stored keys 0, 1 and 2 hold car, miles and steps.
        assertEquals(mapOf(0 to 3020, 1 to 42, 2 to 300300), stored(a))
        // Runs pending main-looper work before the event is read.
        shadowOf(getMainLooper()).idle()
        assertEquals(true, EventBus.stepRefreshEvent().value)
        assertTrue(a.isFinishing)
    }

    @Test
    fun blankOrZeroRejected() {
        val a = start()
        // A blank step count is refused with one decoded message; a zero car count with another.
        a.binding.stepCount.setText(" ")
        a.binding.certain.performClick()
        assertEquals(StringDecoder.decode("r9D0pPTXnen8jcKf1NrU0v/jj8LMlsLJn8Pj1KvY"), ShadowToast.getTextOfLatestToast())
        a.binding.stepCount.setText("5")
        a.binding.carCount.setText("0")
        a.binding.certain.performClick()
        assertEquals(StringDecoder.decode("r9D0pPTXnen8jcKf1NrU0v/jj8LMlsLJSI/Akw=="), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        // Both refusals leave the stored steps at 300000.
        assertEquals(300000, stored(a)[2])
    }
}
