/*
 * Serializable holder of a subject number, defaulting to 0.
 */
package com.torrerix.traffic.data

import java.io.Serializable

data class DriverPassSubsViewData(val subject: Int = 0) : Serializable
