/*
 * Shows each traffic sign as its name above an image loaded through GlideUtils.
 */
package com.torrerix.traffic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.R
import com.torrerix.traffic.data.SmallData

class SignBoomAdapter : BaseQuickAdapter<SmallData, BaseViewHolder>(R.layout.traffic_item_sign) {
    override fun convert(holder: BaseViewHolder, item: SmallData) {
        holder.setText(R.id.signName, item.name)
        // The image is loaded into the holder's own view, so a recycled cell gets the new sign's
        // image.
        GlideUtils.loadImage(item.imgUrl, holder.getView(R.id.signImg))
    }
}
