package unnamed

import android.content.Context
import android.content.SharedPreferences

object SpUtils {
    fun getPreferences(ctx: Context) = KeyValueStore(ctx.getSharedPreferences("sp_utils", Context.MODE_PRIVATE))
}

/** Key-value store over SharedPreferences; a key holding another type reads as the default. */
class KeyValueStore(private val prefs: SharedPreferences) {
    /**
     * Reads through prefs.all, so a value of another type yields def instead of a
     * ClassCastException.
     */
    fun getString(key: String, def: String?): String? = prefs.all[key] as? String ?: def

    /**
     * apply() writes to disk later, but readers see the new value at once.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs.all[key] as? Int ?: def

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}
