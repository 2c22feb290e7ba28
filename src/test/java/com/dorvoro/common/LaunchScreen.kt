/*
 * Builds the launcher activity with native graphics, saves the full page as a PNG, and prints
 * every visible text. The whole page is drawn, not only the screen, so widgets below the fold
 * appear too.
 */
package com.dorvoro.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn test -Dtest=LaunchScreen`): starts the launcher activity, lets its widgets load,
 * writes the whole page to target/screen.png and prints the texts that show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs queued main-looper work so widgets that load after setup are laid out before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle()
        // The content's first child is the ScrollView. Its only child is the whole page, which can
        // be taller than the screen, so drawing that child captures everything.
        val page = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0)
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        // A new ARGB_8888 bitmap starts transparent. White fill makes uncovered areas white in the
        // PNG.
        bitmap.eraseColor(Color.WHITE)
        page.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
        printTexts(page)
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its branch, so its children are skipped even if they are
        // themselves marked visible.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
