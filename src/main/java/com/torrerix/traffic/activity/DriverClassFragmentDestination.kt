/*
 * Three routes, each constant carrying its route string.
 */
package com.torrerix.traffic.activity

enum class DriverClassFragmentDestination(val route: String) {
    Entry1("entry1"),
    Skill1("skill1"),
    Wrong1("wrong1")
}
