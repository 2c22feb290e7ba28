/*
 * Holds the application context once setContext is called; null until then.
 */
package com.torrerix.component.database

import android.content.Context

object DatabaseProvider {
    var context: Context? = null
        private set

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }
}
