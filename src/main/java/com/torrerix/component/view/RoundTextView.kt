/*
 * TextView with a single GradientDrawable background; setBackgroundColor recolours that drawable
 * instead of replacing it, so the radius from setRadius is kept.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView

/** A TextView on a rounded [GradientDrawable]. */
class RoundTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private val bg = GradientDrawable()

    init {
        background = bg
    }

    /** Corner radius in px. */
    fun setRadius(radius: Float) {
        bg.cornerRadius = radius
    }

    override fun setBackgroundColor(color: Int) {
        bg.setColor(color)
    }
}
