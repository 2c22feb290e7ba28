package unnamed

/** Registers widget types: type value -> widget class name. */
interface WidgetInitializer {
    /**
     * Implementations fill the caller's map. A repeated type key overwrites the earlier class
     * name.
     */
    fun init(widgetMap: MutableMap<String, String>)
}
