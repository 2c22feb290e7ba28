/*
 * Widget data with the image URLs for the new-practice, broadcast and voice entries.
 */
package com.torrerix.traffic.data

import com.torrerix.component.data.BaseJsonViewData

class DriverTypeExamViewData : BaseJsonViewData() {
    var newOrderOneImg: String = ""
    var newRandomOneImg: String = ""
    var lightBroadCastImg: String = ""
    var voiceSimulateImg: String = ""
    var newOrderFourImg: String = ""
    var newRandomFourImg: String = ""
}
