/*
 * Screen that takes a DriverLessonViewData from its intent and passes it, with the root view, to
 * ThemeRenderer.render; the back button closes it.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.traffic.data.DriverLessonViewData
import com.torrerix.traffic.databinding.TrafficActivityPlainBinding
import unnamed.StringDecoder
import unnamed.ThemeRenderer

/** Shows the style DriverClassView hands over (the last extra it puts). */
class DriverClassActivity : BaseActivity<TrafficActivityPlainBinding>() {

    override fun createViewBinding(): TrafficActivityPlainBinding {
        return TrafficActivityPlainBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * An extra that is missing, or is not a DriverLessonViewData, makes the as? cast give null, so
     * nothing is rendered; back still works.
     */
    override fun onViewInflate() {
        (intent.getSerializableExtra(StringDecoder.decode("")) as? DriverLessonViewData)?.let {
            ThemeRenderer.render(it, binding.root)
        }
        binding.back.setOnClickListener { finish() }
    }
}
