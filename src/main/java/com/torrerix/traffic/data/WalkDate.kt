/*
 * Display strings for a walk day, both empty by default.
 */
package com.torrerix.traffic.data

data class WalkDate(val monthAndDay: String = "", val week: String = "")
