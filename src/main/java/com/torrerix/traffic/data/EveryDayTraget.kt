package com.torrerix.traffic.data

/** The day's walking target. */
data class EveryDayTraget(val steps: Int = 0)
