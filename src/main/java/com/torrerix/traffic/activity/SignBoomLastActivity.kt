/*
 * Screen with a back button that closes it; the other views in its layout stay as inflated.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.traffic.databinding.TrafficActivityPlainBinding

/** SignBoomFragment's banner target: nothing reaches it. */
class SignBoomLastActivity : BaseActivity<TrafficActivityPlainBinding>() {

    override fun createViewBinding(): TrafficActivityPlainBinding {
        return TrafficActivityPlainBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        binding.back.setOnClickListener { finish() }
    }
}
