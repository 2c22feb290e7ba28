/*
 * Checks WalkRecordAdapter's row text: duration, calorie text, the date joined with a comma, and
 * the same mileage and height text on every row.
 */
package com.torrerix.traffic

import android.widget.FrameLayout
import com.torrerix.traffic.adapter.WalkRecordAdapter
import com.torrerix.traffic.data.WalkDate
import com.torrerix.traffic.data.WalkTimeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class WalkRecordAdapterTest {
    @Test
    fun rows() {
        val a = WalkRecordAdapter()
        // 3_725_000 ms is 3725 s, or 1 h 2 min 5 s. 65_000 ms is 1 min 5 s.
        val times = listOf(WalkTimeData(3_725_000, 4999, "120"), WalkTimeData(65_000, 10001, "400"), WalkTimeData(0, 5000, "250"))
        a.setList(times.map { WalkDate("05-03", "Fri") to it })
        // Each row gets a fresh holder bound at its own index, with viewType 0.
        val rows = times.indices.map { a.createViewHolder(FrameLayout(getApplication()), 0).apply { a.bindViewHolder(this, it) }.binding }
        // Durations of an hour or more show as "HH:mm:ss"; shorter ones show as "mm:ss".
        assertEquals(listOf("01:02:05", "01:05", "00:00"), rows.map { it.itemWalkStep.text.toString() })
        assertEquals(listOf("120", "400", "250"), rows.map { it.itemWalkCalorie.text.toString() })
        // Mileage and height show the same decoded text whatever the step count.
        for (r in rows) assertEquals(listOf("05-03,Fri", decode(""), decode("")),
            listOf(r.itemWalkDate, r.itemWalkTotalMile, r.itemWalkTotalHeight).map { it.text.toString() })
    }
}
