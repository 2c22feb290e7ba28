package com.torrerix.traffic.data

/** A day's limits: kcal, protein, fat, carbs. */
data class EnjoyHealthLimitData(val car: Int = 0, val protein: Int = 0, val fat: Int = 0, val c: Int = 0)
