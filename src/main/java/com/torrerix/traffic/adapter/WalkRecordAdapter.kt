package com.torrerix.traffic.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.traffic.R
import com.torrerix.traffic.data.WalkDate
import com.torrerix.traffic.data.WalkTimeData
import com.torrerix.traffic.databinding.TrafficItemWalkBinding
import unnamed.DateFormatter
import unnamed.StringDecoder

class WalkRecordAdapter: BaseQuickAdapter<Pair<WalkDate, WalkTimeData>, WalkRecordAdapter.WalkViewHolder>(
    R.layout.traffic_item_walk) {
    override fun convert(
        holder: WalkViewHolder, item: Pair<WalkDate, WalkTimeData>
    ) {
        val (date, time) = item
        holder.binding.apply {
            itemWalkDate.text = "${date.monthAndDay},${date.week}"
            itemWalkStep.text = DateFormatter.formatTime(time.time)
            var status = ""
            var mileDes = ""
            when {
                time.step < 5000 -> {
                    status = StringDecoder.decode("")
                    mileDes = StringDecoder.decode("")
                }
                time.step > 10000 -> {
                    status = StringDecoder.decode("")
                    mileDes = StringDecoder.decode("")
                }
                else -> {
                    status = StringDecoder.decode("")
                    mileDes = StringDecoder.decode("")
                }
            }
            itemWalkTotalMile.text = status
            itemWalkCalorie.text = time.calorie
            itemWalkTotalHeight.text = mileDes
        }

    }

    class WalkViewHolder(view: View) : BaseViewHolder(view) {
        val binding = TrafficItemWalkBinding.bind(view)
    }
}
