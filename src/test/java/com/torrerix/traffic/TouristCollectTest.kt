/*
 * Checks TouristCollectActivity. Its list comes from the saved collection, not from the intent. A
 * tapped row forwards the search list, the row's index in it and the background URL to
 * TouristEvaluateActivity. Collect there toggles the item in the shared list.
 */
package com.torrerix.traffic

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.data.Travel
import com.torrerix.traffic.activity.TouristCollectActivity
import com.torrerix.traffic.activity.TouristEvaluateActivity
import com.torrerix.traffic.adapter.TouristAdapter
import com.torrerix.traffic.viewmodel.TouristViewmodel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder.decode
import unnamed.TouristEvents

@RunWith(RobolectricTestRunner::class)
class TouristCollectTest {
    private val a = Travel("A", "a st", "", 4f)
    private val b = Travel("B")
    private val c = Travel("C")
    /**
     * Intent extra keys, decoded once and used both to send and to read.
     */
    private val list = decode("NAsGMxIaNhoLHg==")
    private val pos = decode("NwEUKAUbFR0=")

    private fun open(i: Intent): Activity {
        // collectListLiveData is a shared object, so its private version is reset to -1,
        // LiveData's starting value, before each save.
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(TouristEvents.collectListLiveData, -1)
        // The saved collection is a, then c, and that is what the activity shows.
        TouristViewmodel().saveCollectList(listOf(a, c), getApplication())
        return buildActivity(TouristCollectActivity::class.java, i).setup().get()
    }

    private fun tap(act: Activity, row: Int): Intent {
        act.findViewById<RecyclerView>(R.id.touristRecycler).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return shadowOf(act).nextStartedActivity
    }

    @Test
    fun collectList() {
        // The passed search list is b, then a, plus a background URL.
        val act = open(Intent().putExtra(list, Gson().toJson(listOf(b, a))).putExtra(decode("JQk="), "http://x/bg"))
        val data = (act.findViewById<RecyclerView>(R.id.touristRecycler).adapter as TouristAdapter).data
        assertEquals(listOf(a, c), data)
        val i = tap(act, 0)
        assertEquals(TouristEvaluateActivity::class.java.name, i.component!!.className)
        // The search list is forwarded unchanged.
        assertEquals(Gson().toJson(listOf(b, a)), i.getStringExtra(list))
        // a sits at index 1 of the search list. The default of 9 would show the extra was missing.
        assertEquals(1 to "http://x/bg", i.getIntExtra(pos, 9) to i.getStringExtra(decode("JQk=")))
        // c is not in the search list, so its position is -1.
        assertEquals(-1, tap(act, 1).getIntExtra(pos, 9))
        val collect = buildActivity(TouristEvaluateActivity::class.java, i).setup().get().findViewById<View>(R.id.collect)
        // The first tap removes a from the shared collection, and the list screen's adapter
        // reflects it. The second tap adds a back at the end.
        collect.performClick()
        assertEquals(listOf(c), data)
        collect.performClick()
        assertEquals(listOf(c, a), data)
        act.findViewById<View>(R.id.touristBack).performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun noSearchList() {
        val i = tap(open(Intent()), 0)
        // With no extras, the list is sent as "[]" and the position as -1.
        assertEquals("[]" to -1, i.getStringExtra(list) to i.getIntExtra(pos, 9))
    }
}
