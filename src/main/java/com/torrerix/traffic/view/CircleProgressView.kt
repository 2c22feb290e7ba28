/*
 * Draws a progress ring. The setters store the start angle, sweep, colour and fraction, then
 * invalidate, and onDraw paints both arcs from those stored values.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Ring: a grey arc over the sweep and a foreground arc for the progress part of it. */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // 8 dp converted to pixels, so the ring keeps the same thickness across screen densities.
        strokeWidth = 8 * resources.displayMetrics.density
    }
    private val rect = RectF()
    /**
     * Android measures angles clockwise from three o'clock, so 270 starts the ring at twelve
     * o'clock.
     */
    private var start = 270f
    private var sweep = 360f
    private var fg = Color.parseColor("#2D7CF6")
    private var pct = 0f

    fun setStartAngle(angle: Float) {
        start = angle
        invalidate()
    }

    fun setSweepAngle(angle: Float) {
        sweep = angle
        invalidate()
    }

    fun setFgColor(color: Int) {
        fg = color
        invalidate()
    }

    fun setProgress(p: Float) {
        // Values outside 0..1 are clamped, so 1.5 draws a full sweep and -0.2 draws nothing.
        pct = p.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The rect is inset by half the stroke so the thick stroke is not clipped at the view's
        // edges.
        val h = paint.strokeWidth / 2
        rect.set(h, h, width - h, height - h)
        paint.color = Color.parseColor("#E6E6E6")
        canvas.drawArc(rect, start, sweep, false, paint)
        paint.color = fg
        // Example: sweep 360 with progress 0.25 draws a 90-degree arc.
        canvas.drawArc(rect, start, sweep * pct, false, paint)
    }
}
