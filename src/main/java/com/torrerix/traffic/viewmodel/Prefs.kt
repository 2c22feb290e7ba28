/*
 * Stores objects as Gson JSON strings in a private SharedPreferences file, reading them back by a
 * given Type.
 */
package com.torrerix.traffic.viewmodel

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/** Gson JSON values in the SharedPreferences file [name]. */
internal class Prefs(private val name: String) {
    private fun sp(context: Context) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns null when the key has never been written.
     */
    fun <T> get(context: Context, key: String, type: Type): T? =
        sp(context).getString(key, null)?.let { Gson().fromJson<T>(it, type) }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    fun put(context: Context, key: String, value: Any) =
        sp(context).edit().putString(key, Gson().toJson(value)).apply()
}
