package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object JumpHelper {
    /** Opens [url] with ACTION_VIEW; a blank url does nothing. */
    fun jump(context: Context, url: String) {
        if (url.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or it throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
