/*
 * Gives widgets without content a default JsonBaseView body. setDataJson parses the theme data,
 * and onCreate adds a label and applies that theme. Because onCreate reads the parsed data, data
 * set after onCreate is not shown. All other lifecycle and JSON hooks are empty.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import unnamed.DisplayUtil
import unnamed.StringUtils
import unnamed.ThemeRenderer

/** A widget with no content of its own: its class name on its theme background. */
abstract class PlainWidgetView(context: Context, attrs: AttributeSet?) : JsonBaseView(context, attrs) {
    /**
     * Defaults stand in when no data JSON is given.
     */
    private var data = BaseJsonViewData()

    override fun setDataJson(dataJson: String) {
        // Blank JSON keeps the previous or default data rather than clearing it.
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun onCreate() {
        val pad = DisplayUtil.dpToPx(context, 16).toInt()
        addView(TextView(context).apply {
            // The runtime subclass name is used, so a TestScoreView shows "TestScoreView".
            text = this@PlainWidgetView.javaClass.simpleName
            setTextColor(Color.BLACK)
            setPadding(pad, pad, pad, pad)
            minHeight = DisplayUtil.dpToPx(context, 64).toInt()
        })
        // The theme is rendered after the label is added, so the label is inside the themed view.
        ThemeRenderer.render(data, this)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
