/*
 * Checks the setters of CusIvTextView and CusIvTextView2 the same way: content and number texts,
 * and a red, rounded GradientDrawable behind the number. It then checks what only one of them
 * does.
 */
package com.torrerix.traffic

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment.getApplication
import com.torrerix.traffic.view.CusIvTextView
import com.torrerix.traffic.view.CusIvTextView2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CusIvTextViewTest {
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun setters() {
        val one = CusIvTextView(getApplication()).apply { setContent("c"); setNumber("7"); setTipContent("t"); setNumberBg("#FF0000") }
        val two = CusIvTextView2(getApplication()).apply { setContent("c"); setNumber("7"); setNumberBg("#FF0000") }
        for (v in listOf<ViewGroup>(one, two)) {
            assertEquals("c" to "7", text(v, R.id.tvContent) to text(v, R.id.tvNumber))
            val bg = v.findViewById<View>(R.id.tvNumber).background as GradientDrawable
            // "#FF0000" must come out as exactly Color.RED.
            assertEquals(Color.RED, bg.color!!.defaultColor)
            // The corner radius must be exactly 12f in pixels.
            assertEquals(12f, bg.cornerRadius)
        }
        // Only the first view gets a tip, so only it is checked.
        assertEquals("t", text(one, R.id.tvTip))
        // This must hide the photo with GONE, not INVISIBLE.
        two.setImgVisGone()
        assertEquals(View.GONE, two.findViewById<View>(R.id.ivPhoto).visibility)
    }
}
