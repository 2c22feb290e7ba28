/*
 * Keeps the food log's navigation state and its persistence. Two LiveData dates move by day and by
 * month through shift. Per-day food records and limits are stored as Gson JSON under the keys
 * "health" and "max" in one preferences file, keyed by day-start milliseconds.
 */
package com.torrerix.traffic.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import com.torrerix.traffic.data.EnjoyHealthData
import com.torrerix.traffic.data.EnjoyHealthLimitData
import java.util.Calendar

/** The shown day and month, each day's food records and each day's limits. */
class EnjoyHealthViewModel {
    private val store = Prefs("traffic_enjoy_health")
    /**
     * Day start when the instance is built; the date moves below never change it.
     */
    var nowDate: Long = CalendarUtil.getDayStart(System.currentTimeMillis())
    val dateLiveData = MutableLiveData(nowDate)
    /**
     * The month-view date, moved separately from dateLiveData.
     */
    val dateMYLiveData = MutableLiveData(nowDate)
    var limitData: EnjoyHealthLimitData? = null

    /**
     * A null value falls back to nowDate, and the result is normalised to a day start. Example: 31
     * January plus one month becomes the last day of February, because Calendar clamps the day.
     */
    private fun shift(time: Long?, field: Int, amount: Int) = Calendar.getInstance().run {
        timeInMillis = time ?: nowDate
        add(field, amount)
        CalendarUtil.getDayStart(timeInMillis)
    }

    /**
     * setValue must be called on the main thread.
     */
    fun dateBack() = dateLiveData.setValue(shift(dateLiveData.value, Calendar.DAY_OF_MONTH, -1))

    fun dateUp() = dateLiveData.setValue(shift(dateLiveData.value, Calendar.DAY_OF_MONTH, 1))

    fun dateMYBack() = dateMYLiveData.setValue(shift(dateMYLiveData.value, Calendar.MONTH, -1))

    fun dateMYUp() = dateMYLiveData.setValue(shift(dateMYLiveData.value, Calendar.MONTH, 1))

    /**
     * Returns an empty map when nothing has been saved yet.
     */
    fun getHealthMap(context: Context): Map<Long, List<EnjoyHealthData>> =
        store.get(context, "health", object : TypeToken<Map<Long, List<EnjoyHealthData>>>() {}.type) ?: emptyMap()

    fun saveHealthMap(map: Map<Long, List<EnjoyHealthData>>, context: Context) = store.put(context, "health", map)

    fun getMaxMap(context: Context): MutableMap<Long, EnjoyHealthLimitData> =
        store.get(context, "max", object : TypeToken<MutableMap<Long, EnjoyHealthLimitData>>() {}.type)
            ?: mutableMapOf()

    /**
     * Replaces the whole stored map; callers pass the full map back.
     */
    fun saveMaxMap(map: MutableMap<Long, EnjoyHealthLimitData>, context: Context) = store.put(context, "max", map)

    /** The limit of [nowDate], else that of the latest day holding one, else the defaults. */
    fun getDateOfLimit(context: Context): EnjoyHealthLimitData = getMaxMap(context).let { map ->
        map[nowDate] ?: map.maxByOrNull { it.key }?.value
        ?: EnjoyHealthLimitData(car = 2000, protein = 70, fat = 45, c = 170)
    }
}
