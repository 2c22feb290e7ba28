/*
 * Loads and saves the collected tourist spots as one JSON list, empty when nothing has been saved.
 */
package com.torrerix.traffic.viewmodel

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.Travel

/** The collected tourist spots. */
class TouristViewmodel {
    private val store = Prefs("traffic_tourist")

    fun getCollectList(context: Context): List<Travel> =
        store.get(context, "collect", object : TypeToken<List<Travel>>() {}.type) ?: emptyList()

    fun saveCollectList(list: List<Travel>, context: Context) = store.put(context, "collect", list)
}
