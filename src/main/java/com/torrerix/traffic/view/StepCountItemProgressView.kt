package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torrerix.traffic.databinding.TrafficViewStepCountProgressBinding
import unnamed.ColorUtil
import unnamed.StringDecoder

class StepCountItemProgressView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    val binding =
        TrafficViewStepCountProgressBinding.inflate(LayoutInflater.from(context))

    var color: String = StringDecoder.decode("")

    init {
        addView(binding.root)
    }

    fun withIcon(icon: String): StepCountItemProgressView {
        Glide.with(context.applicationContext).load(icon).into(binding.icon)
        return this
    }

    fun withUnit(title: String): StepCountItemProgressView {
        binding.unit.text = title
        return this
    }

    fun withNumber(number: Int): StepCountItemProgressView {
        binding.number.text = number.toString()
        return this
    }

    fun withProgress(progress: Float): StepCountItemProgressView {
        if (progress >= 1f) {
            binding.progress.setFgColor(Color.parseColor(color))
        } else {
            val fgColor = ColorUtil.withAlpha(color, 0.3f)
            binding.progress.setFgColor(fgColor)
        }
        binding.progress.setProgress(progress)
        return this
    }

    fun withColor(color: String): StepCountItemProgressView {
        this.color = color
        return this
    }
}
