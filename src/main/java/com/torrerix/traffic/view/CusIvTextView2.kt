/*
 * Compound row view that inflates its layout into itself and exposes setters for content text, a
 * remote image, number text and number background. Each setter looks up its child by id on each
 * call. The image can be removed from layout with setImgVisGone.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.component.view.RoundImageView
import com.torrerix.component.view.RoundTextView
import com.torrerix.traffic.R
import kotlin.jvm.JvmOverloads
import com.bumptech.glide.Glide

class CusIvTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.traffic_view_cus_iv_text2, this, true)
    }

    fun setContent(str: String) {
        findViewById<TextView>(R.id.tvContent).text = str
    }

    /**
     * Glide loads the URL asynchronously, tied to this view's context, and sets the result into
     * ivPhoto when it arrives.
     */
    fun setImg(imgUrl: String) {
        findViewById<RoundImageView>(R.id.ivPhoto).apply {
            Glide.with(this@CusIvTextView2.context).load(imgUrl).into(this)
        }
    }

    fun setImgVisGone() {
        // GONE rather than INVISIBLE, so the image takes no space in the layout.
        findViewById<RoundImageView>(R.id.ivPhoto).visibility = View.GONE
    }

    fun setNumber(number: String) {
        findViewById<TextView>(R.id.tvNumber).text = number
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string, and the 12 px
     * radius is applied after the colour.
     */
    fun setNumberBg(bgColor: String) {
        findViewById<RoundTextView>(R.id.tvNumber).apply {
            setBackgroundColor(Color.parseColor(bgColor))
            setRadius(12f)
        }
    }

}
