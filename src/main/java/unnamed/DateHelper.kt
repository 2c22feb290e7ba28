package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateHelper {
    /** Today as "yyyy-MM-dd". */
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
