/*
 * Form for one food record. It shows the record's date. On save it checks the four number fields
 * and appends a record to that date's list in the map from getHealthMap. It then writes the map
 * back, sets the refresh event and closes.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.data.EnjoyHealthData
import com.torrerix.traffic.databinding.TrafficActivityEnjoyHealthBinding
import com.torrerix.traffic.viewmodel.EnjoyHealthViewModel
import unnamed.DateFormatter
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtils

/** Adds one food record for the day it was opened for (all extras share one key: the date, put last, arrives), then closes. */
class EnjoyHealthActivity : BaseActivity<TrafficActivityEnjoyHealthBinding>() {

    override fun createViewBinding(): TrafficActivityEnjoyHealthBinding {
        return TrafficActivityEnjoyHealthBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        // Without a date extra, the record goes to the start of today.
        val date = intent.getLongExtra(StringDecoder.decode(""), CalendarUtil.getDayStart(System.currentTimeMillis()))
        val type = intent.getIntExtra(StringDecoder.decode(""), 0)
        binding.date.text = DateFormatter.format(date)
        binding.save.setOnClickListener {
            val fields = listOf(binding.kcal, binding.carbs, binding.protein, binding.fat)
            // The first field that StringUtils.isBlank accepts, in the order kcal, carbs, protein,
            // fat, stops the save and has its hint shown.
            val blank = fields.firstOrNull { StringUtils.isBlank(it.text) }
            if (blank != null) {
                ToastUtils.show(this, blank.hint.toString(), 1000L)
                return@setOnClickListener
            }
            // Values are destructured in list order, so car holds kcal and c holds carbs; each
            // trimmed text must parse as an Int, and 12.5 would throw.
            val (car, c, protein, fat) = fields.map { it.text.toString().trim().toInt() }
            val viewModel = EnjoyHealthViewModel()
            val map: MutableMap<Long, List<EnjoyHealthData>> = viewModel.getHealthMap(this).toMutableMap()
            // Appends, never replaces: a date with one record keeps it and gains the new one, and
            // a new date starts from an empty list.
            map[date] = map[date].orEmpty() + EnjoyHealthData(type, car, c, protein, fat)
            viewModel.saveHealthMap(map, this)
            EventBus.healthRefreshEvent().value = true
            finish()
        }
    }
}
