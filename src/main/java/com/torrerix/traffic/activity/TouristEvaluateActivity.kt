/*
 * Detail screen for one Travel, picked by index from a JSON list in its intent, with an optional
 * background image url. A star shows whether the spot is in the collect list from the viewmodel.
 * Each click toggles membership, saves the list and sets it as TouristEvents.collectListLiveData's
 * value.
 */
package com.torrerix.traffic.activity

import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.Travel
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.databinding.TrafficActivityTouristEvaluateBinding
import com.torrerix.traffic.viewmodel.TouristViewmodel
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TouristEvents

/** The spot TouristCollectActivity opened, with a collect/uncollect switch. */
class TouristEvaluateActivity : BaseActivity<TrafficActivityTouristEvaluateBinding>() {
    private val viewmodel = TouristViewmodel()

    override fun createViewBinding(): TrafficActivityTouristEvaluateBinding {
        return TrafficActivityTouristEvaluateBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        val json = intent.getStringExtra(StringDecoder.decode("NAsGMxIaNhoLHg==")) ?: ""
        val list: List<Travel> =
            if (StringUtils.isBlank(json)) emptyList() else Gson().fromJson(json, object : TypeToken<List<Travel>>() {}.type)
        // A missing index reads as -1, which getOrNull turns into null, as it does for any index
        // outside the list.
        val travel = list.getOrNull(intent.getIntExtra(StringDecoder.decode("NwEUKAUbFR0="), -1))
        val bgUrl = intent.getStringExtra(StringDecoder.decode("JQk=")) ?: ""
        if (!StringUtils.isBlank(bgUrl)) {
            GlideUtils.loadBackground(bgUrl, binding.root)
        }
        binding.back.setOnClickListener { finish() }
        // Without a spot, the collect button is hidden and back is the only listener set.
        if (travel == null) {
            binding.collect.visibility = View.GONE
            return
        }
        binding.name.text = travel.name
        binding.address.text = travel.address
        binding.score.text = travel.score.toString()
        GlideUtils.loadImage(travel.imgUrl, binding.image)
        // Membership uses Travel's data-class equals, so any Travel with the same four values
        // counts as collected.
        showCollect(travel in viewmodel.getCollectList(this))
        binding.collect.setOnClickListener {
            val collectList = viewmodel.getCollectList(this).toMutableList()
            // remove returns false when the spot is absent, so one click adds it and the next
            // click removes it.
            if (!collectList.remove(travel)) collectList.add(travel)
            viewmodel.saveCollectList(collectList, this)
            TouristEvents.collectListLiveData.value = collectList
            showCollect(travel in collectList)
        }
    }

    private fun showCollect(collected: Boolean) {
        binding.collect.text = if (collected) "★" else "☆"
    }
}
