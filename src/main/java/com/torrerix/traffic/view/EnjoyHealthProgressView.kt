/*
 * Shows one nutrient's consumption against a limit. The max setter reapplies the last consumed
 * value, so max and consume can be set in either order.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torrerix.traffic.databinding.TrafficViewEnjoyHealthProgressBinding

/** Nutrient bar: title, "consumed/max" and a bar filled up to max. */
class EnjoyHealthProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding =
        TrafficViewEnjoyHealthProgressBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept so that a later change to max can redraw the text and the bar.
     */
    private var consume = 0

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var max: Int = 0
        set(value) {
            field = value
            // Redraws with the stored value, so the text and bar pick up the new limit.
            setConsume(consume)
        }

    init {
        orientation = VERTICAL
    }

    fun setConsume(value: Int) {
        consume = value
        binding.number.text = "$value/$max"
        binding.bar.max = max
        // The bar stops at max while the text does not: consume 2500 with max 2000 shows
        // "2500/2000" and a full bar.
        binding.bar.progress = value.coerceAtMost(max)
    }

    fun setProgressColor(color: Int) {
        binding.bar.progressTintList = ColorStateList.valueOf(color)
    }
}
