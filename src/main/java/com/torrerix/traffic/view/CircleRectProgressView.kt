/*
 * Draws a vertical fill gauge made of three layers: a rounded-rectangle background, a rounded
 * rectangle in the progress colour that rises from the bottom edge in proportion to progress, and
 * a stroked rounded outline on top. Each constructor sets dp defaults and creates the three
 * paints, then initAttributes lets XML attributes override those defaults and pushes colours,
 * widths and corner radii into the paints. onDraw paints background, progress and border in that
 * order, so the outline is never covered. Assigning progress or calling setPgColor triggers a
 * redraw.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torrerix.traffic.R
import unnamed.DisplayUtil
import unnamed.StringDecoder

class CircleRectProgressView : View {
    /**
     * Fraction of the height filled, measured from the bottom. Only the XML path clamps it to
     * 0..1, so a value set from code is used as is: 1.5 on a 100 px view puts the fill top at 1 +
     * (1 - 1.5) * 100 = -49.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var progressWidth = 0f
    private var progressColor = Color.parseColor(StringDecoder.decode("ZCghdjRDOA=="))
    /**
     * Radius for the two top corners; bottomRadius does the same for the two bottom corners.
     */
    private var topRadius = 0f
    private var bottomRadius = 0f
    private var bgColor = Color.parseColor(StringDecoder.decode("ZFdeB0c3PzY9"))
    private lateinit var bgPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var borderPaint: Paint
    private var borderColor = 0
    private var borderWidth = 0f
    /**
     * Inset applied to the left, top and right of the background and progress rectangles, but not
     * to the bottom.
     */
    private var space = 0f
    /**
     * Eight values in Path.addRoundRect order, as x/y pairs for top-left, top-right, bottom-right
     * and bottom-left, so the first four come from topRadius and the last four from bottomRadius.
     * initAttributes rebuilds it so that XML radii take effect, and drawProgress and drawBorder
     * read it.
     */
    private lateinit var radius: FloatArray

    constructor(context: Context) : super(context) {
        progressWidth = DisplayUtil.dpToPx(getContext(), 20)
        topRadius = DisplayUtil.dpToPx(getContext(), 0)
        bottomRadius = DisplayUtil.dpToPx(getContext(), 0)
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderColor = Color.parseColor(StringDecoder.decode("ZF1fcklBQg=="))
        borderWidth = DisplayUtil.dpToPx(getContext(), 1)
        space = DisplayUtil.dpToPx(getContext(), 0)
        radius = floatArrayOf(topRadius,topRadius,topRadius,topRadius,
            bottomRadius,bottomRadius,bottomRadius,bottomRadius)
        // Passing null attributes still runs the shared paint and radius setup, so a view built
        // from code is drawable.
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        progressWidth = DisplayUtil.dpToPx(getContext(), 20)
        topRadius = DisplayUtil.dpToPx(getContext(), 0)
        bottomRadius = DisplayUtil.dpToPx(getContext(), 0)
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderColor = Color.parseColor(StringDecoder.decode("ZF1fcklBQg=="))
        borderWidth = DisplayUtil.dpToPx(getContext(), 1)
        space = DisplayUtil.dpToPx(getContext(), 0)
        radius = floatArrayOf(topRadius,topRadius,topRadius,topRadius,
            bottomRadius,bottomRadius,bottomRadius,bottomRadius)
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        progressWidth = DisplayUtil.dpToPx(getContext(), 20)
        topRadius = DisplayUtil.dpToPx(getContext(), 0)
        bottomRadius = DisplayUtil.dpToPx(getContext(), 0)
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderColor = Color.parseColor(StringDecoder.decode("ZF1fcklBQg=="))
        borderWidth = DisplayUtil.dpToPx(getContext(), 1)
        space = DisplayUtil.dpToPx(getContext(), 0)
        radius = floatArrayOf(topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius)
        initAttributes(context, attrs)
    }

    /**
     * Walks only the indices present in the TypedArray, so each field keeps its constructor
     * default unless the attribute is set. For that reason it must run after the defaults are
     * assigned.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleRectProgressView)
        val count = ta.indexCount
        if (count > 0) {
            for (i in 0 until count) {
                val index = ta.getIndex(i)
                if (index == R.styleable.CircleRectProgressView_bg_color) {
                    bgColor = ta.getColor(index, Color.parseColor(StringDecoder.decode("ZFdeB0c3PzY9")))
                } else if (index == R.styleable.CircleRectProgressView_progress_color) {
                    progressColor = ta.getColor(index, Color.parseColor(StringDecoder.decode("ZCghdjRDOA==")))
                } else if (index == R.styleable.CircleRectProgressView_progress_width) {
                    progressWidth = ta.getDimension(index, DisplayUtil.dpToPx(context, 20))
                } else if (index == R.styleable.CircleRectProgressView_top_radius) {
                    topRadius = ta.getDimension(index, DisplayUtil.dpToPx(context, 0))
                } else if (index == R.styleable.CircleRectProgressView_bo_radius) {
                    bottomRadius = ta.getDimension(index, DisplayUtil.dpToPx(context, 0))
                } else if (index == R.styleable.CircleRectProgressView_border_color) {
                    borderColor = ta.getColor(index, Color.parseColor(StringDecoder.decode("ZF1fcklBQg==")))
                } else if (index == R.styleable.CircleRectProgressView_border_width) {
                    borderWidth = ta.getDimension(index, DisplayUtil.dpToPx(context, 1))
                } else if (index == R.styleable.CircleRectProgressView_progress) {
                    // Goes through the progress setter, so invalidate is already called during
                    // construction.
                    progress = ta.getFloat(index, 0f).coerceIn(0f, 1f)
                } else if (index == R.styleable.CircleRectProgressView_space) {
                    space = ta.getDimension(index, DisplayUtil.dpToPx(context, 0))
                }
            }
        }
        // All needed values have been copied into fields by this point, so the array can be
        // released before the paints are configured.
        ta.recycle()
        bgPaint.color = bgColor
        progressPaint.color = progressColor
        progressPaint.strokeWidth = progressWidth
        progressPaint.style = Paint.Style.FILL
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
        // The stroke is centred on the path, so on the border rectangle at x = 0 half of
        // borderWidth falls outside the view's bounds.
        borderPaint.style = Paint.Style.STROKE
        radius = floatArrayOf(topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius)
    }

    private fun drawBackground(canvas: Canvas) {
        val path = Path()
        // Builds a local radius array from the current fields rather than reading the radius
        // field.
        val radius = floatArrayOf(topRadius,topRadius,topRadius,topRadius,
            bottomRadius,bottomRadius,bottomRadius,bottomRadius)
        // Example: width 200, height 100 and space 4 give the rectangle (4, 5, 196, 100); the
        // extra 1 px at the top matches the border and progress rectangles.
        path.addRoundRect(RectF(space, 1 + space, (width - space), height.toFloat()), radius, Path.Direction.CW)
        canvas.drawPath(path, bgPaint)
    }

    private fun drawBorder(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(RectF(0f, 1f, width.toFloat(), height.toFloat()), radius, Path.Direction.CW)
        canvas.drawPath(path, borderPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        // Reapplied on every draw because setPgColor only stores the colour in progressColor.
        progressPaint.color  = progressColor
        val path = Path()
        // Top edge = 1 + (1 - progress) * height + space. With height 100, progress 0.25 and space
        // 0, the top is at 76, so the bottom 24 px are filled. With progress 0 the top is 101,
        // past the bottom edge.
        path.addRoundRect(
            RectF(
                space,
                1 + (1-progress) * height + space,
                (width - space) ,
                height.toFloat()
            ),
            radius, Path.Direction.CW
        )
        canvas.drawPath(path, progressPaint)
    }

    /**
     * Background first and border last, so the progress fill sits between them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawProgress(canvas)
        drawBorder(canvas)
    }

    fun setPgColor(color: Int) {
        progressColor = color
        invalidate()
    }
}
