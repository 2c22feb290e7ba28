/*
 * Keeps the application context after init and reads asset files as text; readFile uses the
 * context passed to it, not the stored one.
 */
package com.torrerix.component.util

import android.content.Context

object FileReadUtils {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The text of asset [name]. */
    fun readFile(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
