/*
 * Sets Glide's default request options once per process, guarded by a flag.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.request.RequestOptions
import com.dorvoro.common.R

object AppInitializer {
    /**
     * Set before the setup runs, so later calls return at once.
     */
    private var done = false

    /** Once only: Glide's default placeholder for images that cannot load. */
    fun init(context: Context) {
        if (done) return
        done = true
        val p = R.drawable.traffic_image_placeholder
        // The same drawable is used while loading, on load error, and when the model is null.
        Glide.init(context, GlideBuilder().setDefaultRequestOptions(RequestOptions().placeholder(p).error(p).fallback(p)))
    }
}
