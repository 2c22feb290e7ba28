/*
 * Screen that parses a JSON list of SmallData from its intent and shows the name and image of the
 * entry at the index extra; back closes it.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.data.SmallData
import com.torrerix.traffic.databinding.TrafficActivityPlainBinding
import unnamed.StringDecoder
import unnamed.StringUtils

/** Shows one sign of the list SignBoomFragment hands over (position and list share one key: the list wins, the position reads 0). */
class SignBoomSecondActivity : BaseActivity<TrafficActivityPlainBinding>() {

    override fun createViewBinding(): TrafficActivityPlainBinding {
        return TrafficActivityPlainBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        val json = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // A missing or blank string gives an empty list, so nothing is shown.
        val list: List<SmallData> =
            if (StringUtils.isBlank(json)) emptyList() else Gson().fromJson(json, object : TypeToken<List<SmallData>>() {}.type)
        // getOrNull leaves the views as inflated when the index is outside the list, e.g. index 3
        // of a three-item list.
        list.getOrNull(intent.getIntExtra(StringDecoder.decode(""), 0))?.let {
            binding.text.text = it.name
            GlideUtils.loadImage(it.imgUrl, binding.image)
        }
        binding.back.setOnClickListener { finish() }
    }
}
