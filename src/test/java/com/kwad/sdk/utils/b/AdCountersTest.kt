/*
 * Checks a_2's toString with its three counters at their default of -1, then after setting them to
 * 1, 2 and 3. The separators come from StringDecoder.
 */
package com.kwad.sdk.utils.b

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class AdCountersTest {
    @Test
    fun counters() {
        val d = StringDecoder.decode("")
        val a = a_2()
        assertEquals("$d-1$d-1$d-1}", a.toString())
        a.bco = 1; a.bcp = 2; a.bcq = 3
        assertEquals("${d}1${d}2${d}3}", a.toString())
    }
}
