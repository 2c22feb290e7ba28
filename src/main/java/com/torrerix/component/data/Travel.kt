package com.torrerix.component.data

import java.io.Serializable

/** A tourist spot. */
data class Travel(val name: String = "", val address: String = "", val imgUrl: String = "", val score: Float = 0f) : Serializable
