/*
 * Binds practice entries to grid cells numbered from 1, colouring each by whether its question was
 * answered right.
 */
package com.torrerix.traffic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.traffic.R
import com.torrerix.traffic.data.DriverOneAndFourData

/** Numbered cells: green when answered right, red otherwise. */
class DriverPracticeGridAdapter :
    BaseQuickAdapter<DriverOneAndFourData, BaseViewHolder>(R.layout.traffic_item_practice_grid) {
    override fun convert(holder: BaseViewHolder, item: DriverOneAndFourData) {
        // layoutPosition is zero-based, so the first cell shows 1 and the tenth shows 10.
        holder.setText(R.id.gridRoot, (holder.layoutPosition + 1).toString())
            .setBackgroundColor(R.id.gridRoot, if (item.isRight) 0xFF4CAF50.toInt() else 0xFFF44336.toInt())
    }
}
