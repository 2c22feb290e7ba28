/*
 * Checks StartWalkDialog against a null, a blank and a real image URL. Start must run the callback
 * once and dismiss the dialog; close must dismiss it without the callback.
 */
package com.torrerix.traffic

import android.app.Activity
import com.torrerix.traffic.dialog.StartWalkDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartWalkDialogTest {
    @Test
    fun buttonsAndUrl() {
        var n = 0
        // Each dialog gets its own activity. n counts calls of the start callback.
        val (d, e, f) = listOf(null, " ", "http://x/walk.png").map {
            StartWalkDialog(buildActivity(Activity::class.java).setup().get(), { n++ }, it).apply { show() }
        }
        // Glide tags the image view when a load targets it, so only the real URL should leave a
        // tag.
        assertEquals(listOf(false, false, true), listOf(d, e, f).map { it.binding.dialogStartIv.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null })
        d.binding.dialogStartStart.performClick()
        assertEquals(1, n)
        assertFalse(d.isShowing)
        e.binding.dialogStartClose.performClick()
        // The count stays 1, so close did not call the callback.
        assertEquals(1, n)
        assertFalse(e.isShowing)
    }
}
