package com.torrerix.traffic.data

/** A food record: type 0 breakfast, 1 lunch, 2 dinner; car = kcal, c = carbs. */
data class EnjoyHealthData(val type: Int = 0, val car: Int = 0, val c: Int = 0, val protein: Int = 0, val fat: Int = 0)
