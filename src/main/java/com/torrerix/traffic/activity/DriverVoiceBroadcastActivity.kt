/*
 * Screen that shows a boolean intent extra as the text true or false, and closes on back.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.traffic.databinding.TrafficActivityPlainBinding
import unnamed.StringDecoder

/** Shows whether the simulation was asked for (the last extra DriverOTFFragment puts). */
class DriverVoiceBroadcastActivity : BaseActivity<TrafficActivityPlainBinding>() {

    override fun createViewBinding(): TrafficActivityPlainBinding {
        return TrafficActivityPlainBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        // A missing extra reads as false, so the text is then false.
        binding.text.text = intent.getBooleanExtra(StringDecoder.decode(""), false).toString()
        binding.back.setOnClickListener { finish() }
    }
}
