package com.torrerix.traffic.data

import java.io.Serializable

/** One day's walk: steps, kcal, km and the day start. */
data class StepCountRecordData(var stepCount: Float = 0f, var car: Int = 0, var miles: Double = 0.0, var date: Long = 0) : Serializable
