/*
 * One walk reading: time, step count and calorie text.
 */
package com.torrerix.traffic.data

data class WalkTimeData(val time: Long = 0, val step: Int = 0, val calorie: String = "")
