/*
 * ImageView whose outline is a rounded rectangle over its current size, with drawing clipped to
 * that outline.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** An ImageView clipped to rounded corners. */
class RoundImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 12 dp converted to px: at a density of 2.0 it is 24 px.
                outline.setRoundRect(0, 0, view.width, view.height, 12 * resources.displayMetrics.density)
            }
        }
        clipToOutline = true
    }
}
