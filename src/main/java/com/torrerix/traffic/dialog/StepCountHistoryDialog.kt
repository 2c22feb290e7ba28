/*
 * Lists every stored day's step record as one text row, newest first, using a fresh read from the
 * step-count store each time the dialog is inflated.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.databinding.TrafficDialogStepCountHistoryBinding
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import unnamed.DateFormatter

/** The recorded days, newest first: date and steps in [color]. */
class StepCountHistoryDialog(context: Context, private val color: String) :
    BaseDialog<TrafficDialogStepCountHistoryBinding>(context) {

    override fun createViewBinding() = TrafficDialogStepCountHistoryBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        binding.close.setOnClickListener { dismiss() }
        // reverseOrder sorts the day-start keys descending, so the latest day comes first; an
        // empty store adds no rows.
        StepCountRecordViewmodel().getCalenderMap(context).toSortedMap(reverseOrder()).forEach { (date, record) ->
            binding.historyList.addView(TextView(context).apply {
                text = "${DateFormatter.format(date)}  ${record.stepCount.toInt()}"
                // color must be a string Color.parseColor accepts, such as "#2D7CF6", or this
                // throws.
                setTextColor(Color.parseColor(color))
                setPadding(0, 8, 0, 8)
            })
        }
    }
}
