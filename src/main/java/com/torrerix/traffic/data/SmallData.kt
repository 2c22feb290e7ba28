package com.torrerix.traffic.data

import java.io.Serializable

/** One traffic sign. */
data class SmallData(val name: String = "", val imgUrl: String = "") : Serializable
