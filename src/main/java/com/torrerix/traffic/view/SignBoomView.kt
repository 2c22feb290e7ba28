/*
 * Embeds a SignBoomFragment in this widget by adding it to a new container through the child
 * fragment manager of the hosting fragment. All other lifecycle and JSON hooks do nothing.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.fragment.SignBoomFragment

/** Hosts SignBoomFragment. */
class SignBoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    override fun onCreate() {
        // A generated id gives the container an id unique within the view tree, which the fragment
        // transaction needs to find it.
        val container = FrameLayout(context).apply { id = View.generateViewId() }
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // commit schedules the add rather than running it at once. Each onCreate call adds one
        // more container and one more fragment.
        requireFragment().childFragmentManager.beginTransaction().add(container.id, SignBoomFragment()).commit()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
