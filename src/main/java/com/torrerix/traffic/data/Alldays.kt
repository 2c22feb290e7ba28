package com.torrerix.traffic.data

import unnamed.DateHelper
import unnamed.StringDecoder

data class Alldays(
        val steps: Int = 0,
        val times: String? = StringDecoder.decode(""),
        val high: Int = 0,
        val kaluli: Int = 0,
        val everyDayTraget: EveryDayTraget? = null,
        val date: String? = DateHelper.today(),
) {
    override fun toString(): String {
        return StringDecoder.decode("") + steps +
                StringDecoder.decode("") + times +
                StringDecoder.decode("") + high +
                StringDecoder.decode("") + kaluli +
                StringDecoder.decode("") + everyDayTraget +
                StringDecoder.decode("") + date + ")"
    }
}
