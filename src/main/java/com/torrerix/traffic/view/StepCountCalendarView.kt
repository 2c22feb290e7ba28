/*
 * Lays out a month as a seven-column grid of day cells. setDataList takes a snapshot of the stored
 * day records and the monthly step target, then hands the days to the inner adapter. The adapter
 * compares each day's steps with that day's share of the target. Because of the snapshot, changes
 * made to the store later appear only after setDataList is called again.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.traffic.R
import com.torrerix.traffic.data.StepCountRecordData
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import java.util.Calendar
import unnamed.DateFormatter

/** Month grid: each day's steps and a bar of steps against the daily share of the monthly target. */
class StepCountCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val viewmodel = StepCountRecordViewmodel()
    private var color = Color.parseColor("#2D7CF6")
    private val dayAdapter = DayAdapter()
    private var records = mapOf<Long, StepCountRecordData>()
    /**
     * The monthly steps target from the snapshot; 0 until setDataList runs.
     */
    private var monthTarget = 0

    init {
        // Seven columns, one per weekday.
        layoutManager = GridLayoutManager(context, 7)
        adapter = dayAdapter
    }

    /** Shows [list]'s days with the steps and target stored now. */
    fun setDataList(list: List<CalenderData.Date>) {
        records = viewmodel.getCalenderMap(context)
        // Key 2 is the steps target. A missing store yields the 300000 default, while a stored map
        // without key 2 yields 0.
        monthTarget = viewmodel.getTargetMap(context)[2] ?: 0
        dayAdapter.setList(list)
    }

    fun setColor(mColor: String) {
        color = Color.parseColor(mColor)
        // A full refresh repaints every bar in the new colour.
        dayAdapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: (Long) -> Unit) {
        // The callback gets the tapped day's date in milliseconds, not its position.
        dayAdapter.setOnItemClickListener { _, _, i -> callback(dayAdapter.getItem(i).date) }
    }

    private inner class DayAdapter :
        BaseQuickAdapter<CalenderData.Date, BaseViewHolder>(R.layout.traffic_item_step_calendar_day) {
        override fun convert(holder: BaseViewHolder, item: CalenderData.Date) {
            // Days without a record count as 0 steps.
            val steps = records[item.date]?.stepCount ?: 0f
            // Example: a 300000 target with a getDayCount of 30 gives 10000 per day.
            val target = monthTarget / DateFormatter.getDayCount(item.date).toFloat()
            val cal = Calendar.getInstance().apply { timeInMillis = item.date }
            holder.setText(R.id.day, cal.get(Calendar.DAY_OF_MONTH).toString())
            holder.setText(R.id.steps, steps.toInt().toString())
            holder.getView<ProgressBar>(R.id.bar).apply {
                progressTintList = ColorStateList.valueOf(color)
                // Continuing the example, 2500 steps gives 25. A zero target makes the quotient
                // NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
                progress = (steps / target * 100).toInt()
            }
        }
    }
}
