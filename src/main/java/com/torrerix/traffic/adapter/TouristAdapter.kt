/*
 * Binds collected tourist spots to cells showing name, address, score and an image.
 */
package com.torrerix.traffic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.data.Travel
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.R

class TouristAdapter : BaseQuickAdapter<Travel, BaseViewHolder>(R.layout.traffic_item_tourist) {
    override fun convert(holder: BaseViewHolder, item: Travel) {
        holder.setText(R.id.touristName, item.name)
            .setText(R.id.touristAddress, item.address)
            .setText(R.id.touristScore, item.score.toString())
        GlideUtils.loadImage(item.imgUrl, holder.getView(R.id.touristImg))
    }
}
