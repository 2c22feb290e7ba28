/*
 * Shows the user's collected travel entries in a list and opens the evaluate screen for a tapped
 * entry. It keeps two lists: the collected entries, which are shown, and a search list, which is
 * received as JSON and only forwarded. A tapped row is located in the search list, and the whole
 * search list is passed on with that position and the background URL. Both lists are loaded once
 * at start and then replaced whenever TouristEvents emits.
 */
package com.torrerix.traffic.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.Travel
import com.torrerix.component.util.GlideUtils
import com.torrerix.traffic.adapter.TouristAdapter
import com.torrerix.traffic.databinding.TrafficActivityTouristCollectBinding
import com.torrerix.traffic.viewmodel.TouristViewmodel
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TouristEvents

class TouristCollectActivity : BaseActivity<TrafficActivityTouristCollectBinding>() {
    /**
     * These are the rows shown by touristAdapter; getList fills it and the collect event replaces
     * it.
     */
    private var collectList: List<Travel> = ArrayList()
    private var touristAdapter = TouristAdapter()
    /**
     * This list is never displayed; it is only searched and forwarded when a row is tapped.
     */
    private var searchList: List<Travel> = ArrayList()
    private var viewmodel = TouristViewmodel()
    private fun getList() {
        val searchJson = intent.getStringExtra(StringDecoder.decode("NAsGMxIaNhoLHg==")) ?: ""
        if (!StringUtils.isBlank(searchJson)) {
            // If the extra is missing or blank, searchList stays an empty list.
            searchList = Gson().fromJson(searchJson, object : TypeToken<List<Travel>>() {}.type)
        }
        collectList = viewmodel.getCollectList(this)
        touristAdapter.setList(collectList)
    }

    private fun initView() {
        //渲染主题
        val bgUrl = intent.getStringExtra(StringDecoder.decode("JQk=")) ?: ""
        if (!StringUtils.isBlank(bgUrl)) {
            GlideUtils.loadBackground(bgUrl, binding.root)
        }
        binding.touristRecycler.layoutManager = LinearLayoutManager(this)
        binding.touristRecycler.adapter = touristAdapter
        touristAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val intent = Intent(this, TouristEvaluateActivity::class.java)
            val searchJson = Gson().toJson(searchList)
            // indexOf matches by equals and returns the first match, or -1 when the collected item
            // is not in searchList.
            val position = searchList.indexOf(collectList[i])
            intent.putExtra(StringDecoder.decode("NAsGMxIaNhoLHg=="), searchJson)
            intent.putExtra(StringDecoder.decode("NwEUKAUbFR0="), position)
            intent.putExtra(StringDecoder.decode("JQk="), bgUrl)
            startActivity(intent)
        }
        binding.touristBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Observers are registered after getList, so a later event replaces the lists loaded at start.
     */
    override fun onViewInflate() {
        initView()
        getList()
        TouristEvents.collectListLiveData.observe(this) {
            collectList = it
            touristAdapter.setList(collectList)
        }
        TouristEvents.searchListLiveData.observe(this) {
            searchList = it
        }
    }

    override fun createViewBinding(): TrafficActivityTouristCollectBinding {
        return TrafficActivityTouristCollectBinding.inflate(LayoutInflater.from(this))
    }
}
