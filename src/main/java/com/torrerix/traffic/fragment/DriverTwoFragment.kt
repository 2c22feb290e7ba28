package com.torrerix.traffic.fragment

import com.torrerix.component.fragment.BaseFragment
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficFragmentDriverTwoBinding
import unnamed.ThemeRenderer

/** CoolDriverView's second page: its number on the widget's background. */
class DriverTwoFragment(private val viewData: DriverTypeExamViewData) : BaseFragment<TrafficFragmentDriverTwoBinding>() {

    override fun createViewBinding(): TrafficFragmentDriverTwoBinding {
        return TrafficFragmentDriverTwoBinding.inflate(layoutInflater)
    }

    override fun onViewInflate() {
        ThemeRenderer.render(viewData, binding.root)
    }
}
