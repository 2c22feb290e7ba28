package com.torrerix.component.data

import java.io.Serializable

/** The style fields every widget's JSON may carry. */
open class BaseJsonViewData : Serializable {
    /**
     * These defaults hold when a widget's JSON omits the field. themeColor is a hex color string.
     */
    var themeColor: String = "#2D7CF6"
    var bgImgUrl: String = ""
    var bgColorStart: String = ""
    var bgColorEnd: String = ""
}
