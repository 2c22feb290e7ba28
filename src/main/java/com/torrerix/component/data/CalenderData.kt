package com.torrerix.component.data

import java.io.Serializable

/**
 * Sealed with Date as the only case, so a when over it needs no else.
 */
sealed class CalenderData : Serializable {
    /** [date] is the start of a day. */
    data class Date(val date: Long) : CalenderData()
}
