package unnamed

object DateHelper {
    /** Today as DateFormatter writes a day. */
    fun today(): String = DateFormatter.format(System.currentTimeMillis())
}
