/*
 * Compound row view that inflates its layout into itself and exposes setters for content text,
 * number text, number background and tip text. Each setter looks up its child by id on every call.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.component.view.RoundTextView
import com.torrerix.traffic.R
import kotlin.jvm.JvmOverloads

class CusIvTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.traffic_view_cus_iv_text, this, true)
    }

    fun setContent(str: String) {
        findViewById<TextView>(R.id.tvContent).text = str
    }

    fun setNumber(number: String) {
        findViewById<TextView>(R.id.tvNumber).text = number
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. The 12 px
     * corner radius is set after the colour on the same tvNumber view.
     */
    fun setNumberBg(bgColor: String) {
        findViewById<RoundTextView>(R.id.tvNumber).apply {
           setBackgroundColor(Color.parseColor(bgColor))
            setRadius(12f)
        }
    }

    fun setTipContent(tipStr: String) {
        findViewById<TextView>(R.id.tvTip).text = tipStr
    }

}
