/*
 * Renders the step progress widgets into bitmaps under Robolectric's native graphics and samples
 * single pixels to check the fill colour and how far it reaches. lay fixes each view at 700 by 300
 * so that it has a real size. px draws the view and reads the centre column at a given height, by
 * default 4 px above the bottom. The tests cover clamping a progress attribute, the bottom-up bar
 * fill, a seven-day grid built from saved records, and the tint of an item.
 */
package com.torrerix.traffic.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.R
import com.torrerix.traffic.data.StepCountRecordData
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.StringDecoder
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StepPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Without measure and layout the width and height stay 0, and Bitmap.createBitmap throws on a
     * zero size.
     */
    private fun lay(v: View) = v.run { measure(makeMeasureSpec(700, EXACTLY), makeMeasureSpec(300, EXACTLY)); layout(0, 0, 700, 300) }
    private fun px(v: View, y: Int = v.height - 4) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        .also { v.draw(Canvas(it)) }.getPixel(v.width / 2, y)

    @Test
    fun rectBar() {
        // A progress attribute of "1.5" is clamped to 1.
        val v = CircleRectProgressView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.progress, "1.5")
            .addAttribute(R.attr.progress_color, "#FF0000").addAttribute(R.attr.bg_color, "#00FF00").build())
        assertEquals(1f, v.progress)
        lay(v)
        assertEquals(Color.RED, px(v, 20))
        // A quarter of 300 px fills the bottom 75 px, from y 225 down. So y 200 shows the green
        // background and y 280 shows the red fill.
        v.progress = 0.25f
        assertEquals(Color.GREEN, px(v, 200))
        assertEquals(Color.RED, px(v, 280))
        v.setPgColor(Color.BLUE)
        assertEquals(Color.BLUE, px(v, 280))
    }

    @Test
    fun sevenDays() {
        // clear() zeroes the time fields, so end is midnight on 20 June 2024; the month is
        // zero-based.
        val end = Calendar.getInstance().apply { clear(); set(2024, 5, 20) }.timeInMillis
        fun day(n: Int) = CalendarUtil.getDayStart(end - n * 86_400_000L)
        // Records: 10000 steps on the end day, 5000 the day before and 2000 four days before.
        StepCountRecordViewmodel().saveCalenderMap(mutableMapOf(day(0) to StepCountRecordData(10000f, 0, 0.0, day(0)),
            day(1) to StepCountRecordData(5000f, 0, 0.0, day(1)), day(4) to StepCountRecordData(2000f, 0, 0.0, day(4))), app)
        var hit = 0L
        val g = StepCountGridProgressView(app).apply { setColor("#FF0000"); setEndDate(end); setOnItemClickListener { hit = it } }
        val d = g.binding
        lay(g)
        // day1 is six days before end, the 14th, and day7 is the end day itself.
        assertEquals("14", d.day1.date.text.toString())
        assertEquals("10000", d.day7.number.text.toString())
        // 5000 steps at 0.5 shows a daily target of 10000 in the grid.
        assertEquals(0.5f, d.day6.progress.progress, 0.001f)
        // day7 has met the target and is drawn in this parsed colour, while day6 is below target
        // and keeps the red set by setColor.
        val reached = Color.parseColor(StringDecoder.decode(""))
        assertEquals(reached, px(d.day7.progress))
        assertEquals(Color.RED, px(d.day6.progress))
        // day3 is four days before end, so the click reports day(4). Afterwards day3, with only
        // 2000 steps, is drawn in the same colour as day7.
        d.day3.root.performClick()
        assertEquals(day(4), hit)
        assertEquals(listOf(reached, Color.RED, reached), listOf(d.day3, d.day6, d.day7).map { px(it.progress) })
    }

    @Test
    fun item() {
        val i = StepCountItemProgressView(app).withColor("#FF0000").withUnit("u").withNumber(7).withProgress(1f)
        val fg = i.binding.progress.javaClass.getDeclaredField("fg").apply { isAccessible = true }
        assertEquals("u", i.binding.unit.text.toString())
        assertEquals("7", i.binding.number.text.toString())
        assertEquals(Color.RED, fg.get(i.binding.progress))
        i.withProgress(0.5f)
        // At half progress the foreground keeps red with alpha 76 of 255.
        assertEquals(Color.argb(76, 255, 0, 0), fg.get(i.binding.progress))
    }
}
