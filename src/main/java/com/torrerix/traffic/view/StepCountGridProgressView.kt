package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.databinding.TrafficViewStepCountVerticalProgressBinding
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import java.util.Calendar
import unnamed.DateFormatter
import unnamed.StringDecoder

class StepCountGridProgressView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    val binding =
        TrafficViewStepCountVerticalProgressBinding.inflate(LayoutInflater.from(context))
    private val dayBindings = setOf(
        binding.day1,
        binding.day2,
        binding.day3,
        binding.day4,
        binding.day5,
        binding.day6,
        binding.day7,
    )

    private var endDate: Long = CalendarUtil.getDayStart(System.currentTimeMillis())
    private var dayTimestamps: MutableMap<Int, Long> = mutableMapOf()

    private var viewModel: StepCountRecordViewmodel = StepCountRecordViewmodel()
    private var color: Int = Color.parseColor(StringDecoder.decode(""))

    init {
        addView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fillDates()
    }

    // Day starts of the seven days ending with endDate
    private fun fillDates() {
        val startDate = CalendarUtil.getDayStart(endDate - 6 * DateUtils.DAY_IN_MILLIS)
        for (index in 0..6) {
            val date = CalendarUtil.getDayStart(startDate + index * DateUtils.DAY_IN_MILLIS)
            dayTimestamps[index] = date
        }
        updateItems()
    }

    private fun updateItems() {
        val map = viewModel.getCalenderMap(context)
        val target = viewModel.getTargetMap(context).get(2)!!
        dayBindings.forEachIndexed { index, binding ->
            val time = dayTimestamps.get(index) ?: System.currentTimeMillis()
            val days = DateFormatter.getDayCount(time)
            val currentTarget = target / days.toFloat()
            val record = map.get(time)
            val step = record?.stepCount ?: 0f
            binding.date.text = if (CalendarUtil.getDayStart(System.currentTimeMillis()) == time) {
                StringDecoder.decode("")
            } else {
                formatDay(time)
            }
            var progress = step / currentTarget
            if (progress > 1f) {
                progress = 1f
            }
            binding.progress.progress = progress
            if (progress == 1f) {
                binding.progress.setPgColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                binding.progress.setPgColor(color)
            }
            binding.number.text = step.toInt().toString()
        }
    }

    private fun formatDay(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

    fun setColor(mColor: String) {
        color = Color.parseColor(mColor)
        invalidate()
    }

    fun setEndDate(date: Long) {
        this.endDate = date
        fillDates()
    }

    fun setOnItemClickListener(callback: (Long) -> Unit) {
        dayBindings.forEach {
            it.root.setOnClickListener { _ ->
                updateColors()
                it.progress.setPgColor(Color.parseColor(StringDecoder.decode("")))
                callback(
                    dayTimestamps.get(dayBindings.indexOf(it))
                        ?: System.currentTimeMillis()
                )
            }
        }
    }

    // Resets each day's bar color depending on whether its target was reached
    private fun updateColors() {
        val map = viewModel.getCalenderMap(context)
        val target = viewModel.getTargetMap(context).get(2)!!
        dayBindings.forEachIndexed { index, binding ->
            val time = dayTimestamps.get(index) ?: System.currentTimeMillis()
            val record = map.get(time)
            val step = record?.stepCount ?: 0f
            if (step >= target / DateFormatter.getDayCount(time).toFloat()) {
                binding.progress.setPgColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                binding.progress.setPgColor(color)
            }
        }
    }
}
