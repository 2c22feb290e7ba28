/*
 * Renders a month of day cells for the food log, marking days that have records and highlighting
 * one chosen day; both the records map and the chosen day are pushed in by callers.
 */
package com.torrerix.traffic.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.CalenderData
import com.torrerix.traffic.R
import com.torrerix.traffic.data.EnjoyHealthData
import java.util.Calendar

/** Month cells: the day of month, a dot on days with records, the selected day highlighted. */
class EnjoyHealthAdapter :
    BaseQuickAdapter<CalenderData, BaseViewHolder>(R.layout.traffic_item_enjoy_health_day) {
    /**
     * Keyed by the exact millisecond value of each CalenderData.Date.date, so a record shows a dot
     * only if its key matches that value exactly.
     */
    private var healthMap: Map<Long, List<EnjoyHealthData>> = emptyMap()
    /**
     * -1 matches no cell, so nothing is highlighted until setSelectPosition runs.
     */
    private var selectDate = -1L

    fun setHealthMap(map: Map<Long, List<EnjoyHealthData>>) {
        healthMap = map
        notifyDataSetChanged()
    }

    fun setSelectPosition(position: Int) {
        // Every item must be a CalenderData.Date; any other subtype makes this cast throw.
        selectDate = (getItem(position) as CalenderData.Date).date
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CalenderData) {
        // Same Date-only rule as setSelectPosition.
        val date = (item as CalenderData.Date).date
        val day = Calendar.getInstance().apply { timeInMillis = date }.get(Calendar.DAY_OF_MONTH)
        holder.setText(R.id.healthDay, day.toString())
            .setVisible(R.id.healthDot, !healthMap[date].isNullOrEmpty())
            .setBackgroundColor(R.id.healthDay, if (date == selectDate) 0xFFBBDEFB.toInt() else Color.TRANSPARENT)
    }
}
