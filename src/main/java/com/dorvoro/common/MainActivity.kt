package com.dorvoro.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.AppInitializer

/** The start: sets the app up, then shows the page of widgets. */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the page fragment is added, so widgets find the app initialized.
        AppInitializer.init(applicationContext)
        // Only on first creation. After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WidgetPageFragment())
                .commitNow()
        }
    }
}
