package com.torrerix.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torrerix.component.data.CalenderData
import com.torrerix.traffic.databinding.TrafficFragmentStepCountBinding

import unnamed.EventBus

private const val IS_SHOW = "isShow"

/** isShow rides in the arguments, so the system can make the fragment again after a rotation or process death. */
class StepCountRecordFragment() : Fragment() {

    constructor(isShow: Boolean) : this() {
        arguments = Bundle().apply { putBoolean(IS_SHOW, isShow) }
    }

    private val isShow by lazy { requireArguments().getBoolean(IS_SHOW) }

    var binding: TrafficFragmentStepCountBinding? = null

    private fun initView() {
        if (isShow) {
            showDateView()
        } else {
            showProgressView()
        }
    }

    private fun showDateView() {
        binding?.dateView?.visibility = View.VISIBLE
        binding?.progressView?.visibility = View.GONE
    }

    private fun showProgressView() {
        binding?.dateView?.visibility = View.GONE
        binding?.progressView?.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (isShow) {
            EventBus.monthRefreshEvent().postValue(true)
        }
        binding = TrafficFragmentStepCountBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setCalendarList(dataList: List<CalenderData.Date>) {
        binding?.dateView?.setDataList(dataList)
    }

    fun setDateProgressColor(mColor: String) {
        binding?.dateView?.setColor(mColor)
    }

    fun setGridEndDate(endDate: Long) {
        binding?.progressView?.setEndDate(endDate)
    }

    fun setOnItemDateClickListener(callback: ((time: Long) -> Unit)) {
        binding?.dateView?.setOnItemClickListener {
            callback(it)
        }
    }

    fun setOnItemGridClickListener(callback: ((time: Long) -> Unit)) {
        binding?.progressView?.setOnItemClickListener {
            callback(it)
        }
    }

    fun setProgressColor(mColor: String) {
        binding?.progressView?.setColor(mColor)
    }
}
