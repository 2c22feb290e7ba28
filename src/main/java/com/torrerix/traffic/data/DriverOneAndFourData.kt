package com.torrerix.traffic.data

import java.io.Serializable

/** One practice question's entry. */
data class DriverOneAndFourData(val id: Int = 0, val isRight: Boolean = false) : Serializable
