package com.torrerix.traffic

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts widgets as the launcher page does: in a vertical scroll, in a fragment's view, in a FragmentActivity. */
class WidgetHost : Fragment() {
    /**
     * Set in onCreateView, so calling show() before the view exists throws.
     */
    lateinit var column: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The column sits inside a ScrollView so widgets get unbounded height, as on the launcher
        // page.
        return ScrollView(requireContext()).apply { addView(column) }
    }

    /** Adds the view that [make] builds (its JSON set there), lets it start, and returns it. */
    fun <T : View> show(make: (Context) -> T): T {
        val view = make(requireContext())
        column.addView(view)
        // Runs work the view posted when attached.
        idle()
        return view
    }

    companion object {
        fun start(): WidgetHost {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val host = WidgetHost()
            // commitNow runs onCreateView before start returns, so column is ready.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            return host
        }
    }
}

/**
 * Runs main-looper tasks that are due. Delayed tasks stay queued.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
