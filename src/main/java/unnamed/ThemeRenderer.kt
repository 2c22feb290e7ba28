/*
 * Paints a widget's root view from its JSON view data. An image URL takes priority; otherwise both
 * gradient colours must be non-blank. With neither, the root keeps its current background.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils

object ThemeRenderer {
    /** [data]'s background image on [root], else its top-to-bottom gradient when both colours are set. */
    fun render(data: BaseJsonViewData, root: View) {
        if (data.bgImgUrl.isNotBlank()) {
            GlideUtils.loadBackground(data.bgImgUrl, root)
        } else if (data.bgColorStart.isNotBlank() && data.bgColorEnd.isNotBlank()) {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
            // so a malformed colour fails here.
            root.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(data.bgColorStart), Color.parseColor(data.bgColorEnd))
            )
        }
    }
}
