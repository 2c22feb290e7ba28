/*
 * Repeats an action every 100 ms while a view is held after a long press, and stops when the touch
 * ends or is cancelled.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

object ViewUtils {
    /** After a long press on [view], calls [onLongClick] every 100 ms until the touch ends. */
    fun setOnLongClickRepeat(view: View, onLongClick: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        // The runnable posts itself again each time, so only removeCallbacks stops it.
        val repeat = object : Runnable {
            override fun run() {
                onLongClick()
                handler.postDelayed(this, 100)
            }
        }
        view.setOnLongClickListener {
            // Returning true consumes the long press, so no click follows the release.
            handler.post(repeat)
            true
        }
        // Returning false leaves the touch to the view, so the long-press listener still fires.
        view.setOnTouchListener { _, e ->
            if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) handler.removeCallbacks(repeat)
            false
        }
    }
}
