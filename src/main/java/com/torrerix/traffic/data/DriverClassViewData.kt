/*
 * Widget data with image URLs for the practice entries and two nullable jump URLs that stay null
 * unless set.
 */
package com.torrerix.traffic.data

import com.torrerix.component.data.BaseJsonViewData

class DriverClassViewData : BaseJsonViewData() {
    var orderImgUrl: String = ""
    var wrongImgUrl: String = ""
    var choose100ImgUrl: String = ""
    var skillImgUrl: String = ""
    var simulationUrl: String = ""
    var mustUrl: String = ""
    var mustJumpUrl: String? = null
    var simulateJumpUrl: String? = null
}
