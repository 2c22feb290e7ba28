/*
 * Shows a toast. Durations over 2000 ms map to LENGTH_LONG; anything else, including exactly 2000,
 * maps to LENGTH_SHORT.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context, text: String, duration: Long) {
        Toast.makeText(context, text, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
