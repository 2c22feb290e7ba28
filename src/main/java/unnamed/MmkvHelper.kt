package unnamed

import android.content.Context

/** MMKV's stand-in: SharedPreferences, its own file. */
object MmkvHelper {
    /**
     * The file "mmkv" is separate from SpUtils' "sp_utils", so the two stores' keys never collide.
     */
    fun mmkv(ctx: Context) = KeyValueStore(ctx.getSharedPreferences("mmkv", Context.MODE_PRIVATE))
}
