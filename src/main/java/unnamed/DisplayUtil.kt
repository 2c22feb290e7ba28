/*
 * Converts dp to pixels by multiplying by screen density, so 8 dp at density 2.0 gives 16f.
 */
package unnamed

import android.content.Context

object DisplayUtil {
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
