/*
 * Keeps step-count targets and day records, persisted as Gson JSON under "target" and "calendar".
 * targetMap is an in-memory copy that updateTargetMap edits and announces through
 * targetChangeLiveData; it is neither loaded nor saved automatically, so callers must pair it with
 * getTargetMap and saveTargetMap.
 */
package com.torrerix.traffic.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.data.StepCountRecordData

/** Monthly targets (0 kcal, 1 km, 2 steps) and each day's record. */
class StepCountRecordViewmodel {
    private val store = Prefs("traffic_step_count")
    /**
     * Carries the index of the target that last changed.
     */
    private val targetChange = MutableLiveData<Int>()
    val targetChangeLiveData: LiveData<Int> = targetChange
    /**
     * Starts at the defaults, not at stored values.
     */
    var targetMap: MutableMap<Int, Int> = defaults()
    var currentDate: Long = CalendarUtil.getDayStart(System.currentTimeMillis())

    /**
     * Index 0 is kcal, index 1 is km and index 2 is steps.
     */
    private fun defaults() = mutableMapOf(0 to 3000, 1 to 150, 2 to 300000)

    fun getTargetMap(context: Context): MutableMap<Int, Int> =
        store.get(context, "target", object : TypeToken<MutableMap<Int, Int>>() {}.type) ?: defaults()

    fun saveTargetMap(map: MutableMap<Int, Int>, context: Context) = store.put(context, "target", map)

    /** One step (10 kcal, 1 km, 100 steps) up or down, never below 0; posts [index]. */
    fun updateTargetMap(index: Int, add: Boolean) {
        // index must be 0, 1 or 2, or the array access throws.
        val step = intArrayOf(10, 1, 100)[index]
        // Example: the steps target at 50 minus 100 becomes 0, not -50.
        targetMap[index] = maxOf(0, (targetMap[index] ?: 0) + if (add) step else -step)
        // setValue must run on the main thread.
        targetChange.value = index
    }

    fun getCalenderMap(context: Context): MutableMap<Long, StepCountRecordData> =
        store.get(context, "calendar", object : TypeToken<MutableMap<Long, StepCountRecordData>>() {}.type)
            ?: mutableMapOf()

    fun saveCalenderMap(map: MutableMap<Long, StepCountRecordData>, context: Context) =
        store.put(context, "calendar", map)
}
