/*
 * Checks the launcher page and the data-binding setup. start compares the page's widget classes,
 * in order, with page.json mapped through WidgetConfig, then checks that they survive being
 * detached and reattached. widgetConfig checks the type map itself. binding checks that each
 * layout inflates to its generated class, and how the binders reject unknown tags.
 */
package com.dorvoro.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.dorvoro.common.databinding.*
import com.google.gson.JsonParser
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.const_.WidgetConfig
import com.torrerix.traffic.const_.WidgetType
import com.torrerix.traffic.idle
import com.torrerix.traffic.view.PlainWidgetView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * Fills a fresh map on each call, so tests share no map state.
     */
    private fun widgetMap() = mutableMapOf<String, String>().also { WidgetConfig().init(it) }

    /**
     * Depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: listOf())

    @Test
    fun start() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val root = a.findViewById<ViewGroup>(android.R.id.content)
        // The page column: content, then the scroll view, then its first child.
        val col = (root.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val types = JsonParser.parseString(a.assets.open("page.json").reader().readText()).asJsonArray
            .map { it.asJsonObject["type"].asString }
        val map = widgetMap()
        // Equal counts mean page.json has as many entries as the map has types.
        assertEquals(map.size, types.size)
        // Checks order: the n-th child's class must be the class mapped from the n-th JSON type.
        assertEquals(types.map { map[it] }, (0 until col.childCount).map { col.getChildAt(it).javaClass.name })
        // The second pass runs after the scroll view is removed and re-added, so the checks also
        // cover the page after reattaching.
        repeat(2) {
            for (w in all(col).filterIsInstance<PlainWidgetView>())
                // Each PlainWidgetView must hold exactly one text, which is its own simple class
                // name.
                assertEquals(listOf(w.javaClass.simpleName), all(w).filterIsInstance<TextView>().map { it.text.toString() })
            // single() fails if the cool_driver_view widget holds no ViewPager2 or more than one.
            val pager = all(col.getChildAt(types.indexOf("cool_driver_view"))).filterIsInstance<ViewPager2>().single()
            assertEquals(4, pager.adapter!!.itemCount)
            val sv = root.getChildAt(0)
            // Detaches and reattaches the scroll view, then idles so attach callbacks run before
            // the next pass.
            root.removeView(sv)
            root.addView(sv)
            idle()
        }
    }

    @Test
    fun widgetConfig() {
        val map = widgetMap()
        // The keys must match the WidgetType values exactly, and there are 20 of them.
        assertEquals(WidgetType.values().map { it.value }.toSet(), map.keys)
        assertEquals(20, map.size)
        // Each mapped class name must load and extend JsonBaseView. The class name is used as the
        // failure message.
        for (c in map.values) assertTrue(c, JsonBaseView::class.java.isAssignableFrom(Class.forName(c)))
    }

    @Test
    fun binding() {
        val ctx = RuntimeEnvironment.getApplication()
        // Each layout must inflate to its generated Impl class.
        mapOf(
            R.layout.activity_bid_splash to ActivityBidSplashBindingImpl::class.java,
            R.layout.activity_clean to ActivityCleanBindingImpl::class.java,
            R.layout.activity_notification to ActivityNotificationBindingImpl::class.java,
            R.layout.activity_uninstall to ActivityUninstallBindingImpl::class.java,
            R.layout.activity_wechat_withdraw to ActivityWechatWithdrawBindingImpl::class.java,
            R.layout.activity_wifi to ActivityWifiBindingImpl::class.java,
        ).forEach { (l, c) ->
            assertEquals(c, DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), l, null, false).javaClass)
        }
        // The tag "x" matches no layout.
        val v = View(ctx).apply { tag = "x" }
        val m = DataBinderMapperImpl()
        assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(v) }
        // Both the generic bind and the mapper reject the unknown tag with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { m.getDataBinder(null, v, R.layout.activity_clean) }
        v.tag = null
        // With no tag at all, the mapper throws a RuntimeException instead.
        val e = assertThrows(RuntimeException::class.java) { m.getDataBinder(null, v, R.layout.activity_wifi) }
        // Compares the exact class, so a subclass such as IllegalArgumentException would fail
        // here.
        assertEquals(RuntimeException::class.java, e.javaClass)
    }
}
