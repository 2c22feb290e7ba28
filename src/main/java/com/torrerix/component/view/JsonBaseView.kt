/*
 * Base for widgets whose look and data come from JSON strings, with a lifecycle borrowed from the
 * fragment whose view holds them. On the first attach it calls onCreate, then observes that
 * fragment's view lifecycle and forwards resume, pause and destroy to the abstract hooks.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A widget: the host sets its JSON and adds it; it starts itself once, on its first attach, and follows its fragment's view lifecycle. */
abstract class JsonBaseView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), LifecycleOwner {
    /**
     * Keeps a detach and re-attach from running onCreate again or adding a second observer.
     */
    private var created = false

    override val lifecycle: Lifecycle
        get() = requireFragment().viewLifecycleOwner.lifecycle

    /**
     * Throws if the view is not inside a fragment's view, so lifecycle and requireActivity fail
     * the same way.
     */
    fun requireFragment(): Fragment = FragmentManager.findFragment(this)

    fun requireActivity(): FragmentActivity = requireFragment().requireActivity()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (created) return
        created = true
        onCreate()
        // A lifecycle that is already resumed replays its events to a new observer, so onResume
        // can follow onCreate at once.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> {}
            }
        })
    }

    abstract fun setViewJson(viewJson: String)
    abstract fun setDataJson(dataJson: String)
    abstract fun setDataListJson(dataListJson: String)
    abstract fun onCreate()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onDestroy()
}
