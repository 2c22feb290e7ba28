package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.traffic.databinding.TrafficActivityPlainBinding
import unnamed.SpUtils
import unnamed.StringDecoder

/** Shows which subject is practised (isPagerOne, the last extra put) and marks a practice as in progress for DriverOTFFragment. */
class DriverTypePracticeActivity : BaseActivity<TrafficActivityPlainBinding>() {

    override fun createViewBinding(): TrafficActivityPlainBinding {
        return TrafficActivityPlainBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        // A missing extra reads as true and gives subject "1". False gives "4".
        val subject = if (intent.getBooleanExtra(StringDecoder.decode(""), true)) "1" else "4"
        binding.text.text = subject
        // The same string shown above is stored, so readers of this preference see "1" or "4".
        SpUtils.getPreferences(this).putString(StringDecoder.decode(""), subject)
        binding.back.setOnClickListener { finish() }
    }
}
