/*
 * Checks Alldays' defaults, including today's ISO date, and its toString layout for a fully set
 * instance.
 */
package com.torrerix.traffic

import com.torrerix.traffic.data.Alldays
import com.torrerix.traffic.data.EveryDayTraget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StringDecoder.decode
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AlldaysTest {
    @Test
    fun defaultsAndText() {
        val d = decode("")
        // Both sides call LocalDate.now(), so this assumes the date does not change between the
        // two calls.
        assertEquals(Alldays(0, d, 0, 0, null, LocalDate.now().toString()), Alldays())
        assertEquals("${d}3${d}t${d}2${d}1${d}${EveryDayTraget(9)}${d}x)", Alldays(3, "t", 2, 1, EveryDayTraget(9), "x").toString())
    }
}
