/*
 * Checks SignBoomView inside a WidgetHost. It uses a three-column grid, and every tab shows the
 * full sign list while highlighting only itself. Tapping the first item starts
 * SignBoomSecondActivity with the list as JSON, and that activity titles itself with the first
 * sign's name. The cons view opens SignBoomLastActivity.
 */
package com.torrerix.traffic

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.traffic.activity.SignBoomLastActivity
import com.torrerix.traffic.activity.SignBoomSecondActivity
import com.torrerix.traffic.adapter.SignBoomAdapter
import com.torrerix.traffic.data.SmallData
import com.torrerix.traffic.view.SignBoomView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder.decode

@RunWith(RobolectricTestRunner::class)
class SignBoomTest {
    @Test
    fun tabsAndLinks() {
        val host = WidgetHost.start()
        val v = host.show { SignBoomView(it) }
        idle()
        // The expected list is read from the asset named by the decoded string.
        val signs = v.context.assets.open(decode("")).reader().use { Gson().fromJson(it, Array<SmallData>::class.java).toList() }
        val rv = v.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        val tabs = listOf(R.id.roundTextView1, R.id.roundTextView2, R.id.roundTextView3, R.id.roundTextView4, R.id.roundTextView5)
        // Tabs are clicked from last to first, so each click changes the selection.
        for (t in tabs.reversed()) {
            v.findViewById<View>(t).performClick()
            assertEquals(signs, (rv.adapter as SignBoomAdapter).data)
            // Only the clicked tab's background is white.
            assertEquals(tabs.map { it == t }, tabs.map { (v.findViewById<View>(it).background as GradientDrawable).color!!.defaultColor == Color.WHITE })
        }
        // Idling lets the RecyclerView lay out, so position 0 has a view holder.
        idle()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val act = shadowOf(host.requireActivity())
        val i = act.nextStartedActivity
        // The whole list travels as one JSON string extra under the decoded key.
        assertEquals(Gson().toJson(signs), i.getStringExtra(decode("")))
        // Builds the second activity from the captured intent to check what it shows.
        assertEquals(signs[0].name, buildActivity(SignBoomSecondActivity::class.java, i).setup().get().findViewById<TextView>(R.id.text).text.toString())
        v.findViewById<View>(R.id.cons).performClick()
        // Each nextStartedActivity call pops one intent, so this reads the start caused by the
        // cons click.
        assertEquals(SignBoomLastActivity::class.java.name, act.nextStartedActivity.component!!.className)
    }
}
