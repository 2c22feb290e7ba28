/*
 * Converts a colour string into a colour int with a new alpha.
 */
package unnamed

import android.graphics.Color

object ColorUtil {
    /** [color] with alpha [alpha] (0..1). */
    fun withAlpha(color: String, alpha: Float): Int {
        val c = Color.parseColor(color)
        // Example: alpha 0.5 gives 127.
        return Color.argb((alpha * 255).toInt(), Color.red(c), Color.green(c), Color.blue(c))
    }
}
