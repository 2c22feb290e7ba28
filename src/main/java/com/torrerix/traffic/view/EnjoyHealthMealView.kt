/*
 * Builds one meal section. The title and image setters update the header at once, and setListView
 * rebuilds one row of four numbers for each food record.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.traffic.data.EnjoyHealthData
import com.torrerix.traffic.databinding.TrafficViewEnjoyHealthMealBinding

/** Meal block: icon, title and one row (kcal, carbs, protein, fat) per record. */
class EnjoyHealthMealView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding =
        TrafficViewEnjoyHealthMealBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only themeColor is read here, to tint the kcal column, so set this before setListView.
     */
    var viewData = BaseJsonViewData()

    var date: Long = 0

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    var imgUrl: String = ""
        set(value) {
            field = value
            // Loading with the application context ties the request to the app rather than to a
            // screen.
            Glide.with(context.applicationContext).load(value).into(binding.icon)
        }

    init {
        orientation = VERTICAL
    }

    fun setListView(list: MutableList<EnjoyHealthData>) {
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        binding.list.removeAllViews()
        list.forEach { d ->
            val row = LinearLayout(context)
            // Column order is kcal, carbs, protein, fat; weight 1f gives the four columns equal
            // widths.
            listOf(d.car, d.c, d.protein, d.fat).forEachIndexed { i, n ->
                row.addView(TextView(context).apply {
                    text = n.toString()
                    // themeColor must parse as a colour or Color.parseColor throws.
                    setTextColor(if (i == 0) Color.parseColor(viewData.themeColor) else Color.DKGRAY)
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            binding.list.addView(row)
        }
    }
}
