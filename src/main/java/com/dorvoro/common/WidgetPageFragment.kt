package com.dorvoro.common

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.const_.WidgetConfig
import unnamed.WidgetInitializer

/**
 * Shows, in a vertical scroll, the widgets that assets/page.json lists, in its order: each is created by the class
 * name that WidgetConfig's map gives for its type and handed that entry's view, data and data-list JSON. Each widget
 * starts itself once it is attached.
 */
class WidgetPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val widgetMap = mutableMapOf<String, String>()
        // WidgetConfig fills widgetMap with type to widget class name.
        val initializer: WidgetInitializer = WidgetConfig()
        initializer.init(widgetMap)
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // page.json must be a JSON array. A missing asset or bad JSON throws here.
        val page = requireContext().assets.open(PAGE).reader().use { JsonParser.parseReader(it).asJsonArray }
        for (element in page) {
            val entry = element.asJsonObject
            // A type absent from the map throws. Each class needs a (Context, AttributeSet)
            // constructor and receives null attrs.
            val widget = Class.forName(widgetMap.getValue(entry["type"].asString))
                .getConstructor(Context::class.java, AttributeSet::class.java)
                .newInstance(requireContext(), null) as JsonBaseView
            // A missing key passes "". Otherwise the value's JSON text is passed, objects
            // included.
            widget.setViewJson(entry["view"]?.toString() ?: "")
            widget.setDataJson(entry["data"]?.toString() ?: "")
            widget.setDataListJson(entry["dataList"]?.toString() ?: "")
            // The JSON is set before attach, so it is in place when the widget's onCreate runs.
            column.addView(widget)
        }
        // A ScrollView takes a single child, hence the column.
        return ScrollView(requireContext()).apply { addView(column) }
    }

    companion object {
        const val PAGE = "page.json"
    }
}
