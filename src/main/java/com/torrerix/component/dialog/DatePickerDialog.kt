package com.torrerix.component.dialog

import android.content.Context

/** The platform date picker; the picked date goes to [callback]. */
class DatePickerDialog(context: Context, callback: (ClickInfo) -> Unit) : android.app.DatePickerDialog(context) {
    init {
        // The month stays 0-based as the platform gives it, so January is 0.
        setOnDateSetListener { _, y, m, d -> callback(ClickInfo(y, m, d)) }
    }

    /** [monthOfYear] is 0-based. */
    data class ClickInfo(val year: Int, val monthOfYear: Int, val dayOfMonth: Int)
}
