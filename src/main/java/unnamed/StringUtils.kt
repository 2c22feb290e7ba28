/*
 * Null-safe checks. Blank also treats text that is only whitespace as blank, while empty does not.
 */
package unnamed

object StringUtils {
    fun isBlank(cs: CharSequence?): Boolean = cs == null || cs.isBlank()

    fun isEmpty(cs: CharSequence?): Boolean = cs.isNullOrEmpty()
}
