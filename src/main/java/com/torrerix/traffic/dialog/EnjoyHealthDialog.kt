/*
 * Shows a bottom-sheet month calendar with health marks, opened at a given day. The view model's
 * LiveData holds the shown date. The up and back buttons step it, and the observer redraws the
 * title and the day grid. Picking a cell marks it selected, hands its date to the callback and
 * closes the sheet. Glide loads the two arrow images from strings decoded at runtime.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.data.CalenderData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.adapter.EnjoyHealthAdapter
import com.torrerix.traffic.databinding.TrafficDialogEnjoyHealthBinding
import com.torrerix.traffic.viewmodel.EnjoyHealthViewModel
import unnamed.DateFormatter
import unnamed.StringDecoder
import com.bumptech.glide.Glide
import java.util.Calendar

class EnjoyHealthDialog(
    context: Context,
    private val date: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: (Long) -> Unit
) : BaseDialog<TrafficDialogEnjoyHealthBinding>(context) {

    private val viewmodel = EnjoyHealthViewModel()

    private val adapter = EnjoyHealthAdapter()

    override fun createViewBinding(): TrafficDialogEnjoyHealthBinding {
        return TrafficDialogEnjoyHealthBinding.inflate(LayoutInflater.from(context))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewInflate() {
        initView()
        Glide.with(context.applicationContext)
            .load(StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEESmYZflkGeEFETkUdXWwDBk9gAn5fUydAQENEHlI9UwccYQVpHgkm"))
            .into(binding.back)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEESmYZJVlQdhVGSRAeDmpSBktkVCYKVHQSFBtHHQ4/B1dDYQ5pHgkm"))
            .into(binding.up)
    }

    private fun initView() {
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.up.setOnClickListener {
            viewmodel.dateMYUp()
        }

        binding.back.setOnClickListener {
            viewmodel.dateMYBack()
        }

        // Observation is tied to lifecycleOwner, not the dialog, so it is removed when the dialog
        // is dismissed.
        setOnDismissListener { viewmodel.dateMYLiveData.removeObservers(lifecycleOwner) }
        // Fires on each change of the stored date while lifecycleOwner is active, including the
        // change made in setTodayData. It pushes the date into DateFormatter and rebuilds the grid
        // from the year and month that currentDateParts then returns.
        viewmodel.dateMYLiveData.observe(lifecycleOwner) {
            binding.date.text = DateFormatter.formatDate(it)
            DateFormatter.setDate(it)
            val dates = DateFormatter.currentDateParts()
            adapter.setList(
                CalendarUtil.getCalendarDays(
                    dates.first,
                    dates.second
                )
            )
        }
        // Seven columns, so each grid row holds seven consecutive cells.
        binding.recycler.layoutManager = GridLayoutManager(context, 7)
        binding.recycler.adapter = adapter
        // Shows the given date's month; month back and forward start from it.
        setTodayData(date)
        // Set once after the first list is shown. Later month changes only replace the list and
        // keep this map.
        adapter.setHealthMap(viewmodel.getHealthMap(context))

        binding.backToday.setOnClickListener {
            // Uses the start of the current day, so it can equal a cell's date exactly and select
            // today.
            setTodayData(CalendarUtil.getDayStart(System.currentTimeMillis()))
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectPosition(position)
            // The clicked cell must be a CalenderData.Date, or the cast throws ClassCastException.
            // Its date reaches the caller before the sheet dismisses.
            callback.invoke((adapter.data[position] as CalenderData.Date).date)
            dismiss()
        }

    }

    /**
     * Calendar.MONTH is zero-based, so one is added: a date in March gives month 3. Selection
     * happens only when some cell's date equals mDate exactly, so a value that is not a start of
     * day leaves nothing selected.
     */
    private fun setTodayData(mDate: Long) {
        // Setting the LiveData here lets the observer redraw this month too. The list built just
        // below is set after it, so the adapter ends with that list plus the selection.
        viewmodel.dateMYLiveData.value = mDate
        val today = Calendar.getInstance()
        today.setTimeInMillis(mDate)
        val todayYear = today[Calendar.YEAR]
        val todayMonth = today[Calendar.MONTH] + 1
        val days = CalendarUtil.getCalendarDays(todayYear, todayMonth)
        adapter.setList(days)
        for (i in days.indices) {
            if (days[i].date == mDate) {
                adapter.setSelectPosition(i)
                binding.date.text = DateFormatter.formatDate(days[i].date)
            }
        }
    }

}
