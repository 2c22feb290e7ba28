/*
 * Shows a themed page whose widget data travels in the fragment arguments, so the data survives
 * the fragment being recreated.
 */
package com.torrerix.traffic.fragment

import android.os.Bundle
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficFragmentDriverTwoBinding
import unnamed.ThemeRenderer

/**
 * Argument key shared by the constructor and the lazy reader.
 */
private const val VIEW_DATA = "viewData"

/** CoolDriverView's second page: its number on the widget's background. Its data rides in the arguments, as DriverOTFFragment's does. */
class DriverTwoFragment() : BaseFragment<TrafficFragmentDriverTwoBinding>() {

    /**
     * The no-argument constructor must stay, because the framework uses it to recreate the
     * fragment and then restores arguments.
     */
    constructor(viewData: DriverTypeExamViewData) : this() {
        arguments = Bundle().apply { putSerializable(VIEW_DATA, viewData) }
    }

    /**
     * requireArguments throws if the fragment was built without this constructor.
     */
    private val viewData by lazy { requireArguments().getSerializable(VIEW_DATA) as DriverTypeExamViewData }

    override fun createViewBinding(): TrafficFragmentDriverTwoBinding {
        return TrafficFragmentDriverTwoBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        ThemeRenderer.render(viewData, binding.root)
    }
}
