package com.torrerix.traffic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.data.DriverPassSubsViewData
import com.torrerix.traffic.databinding.TrafficViewDriverPassSubBinding

class DriverPassSubView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = TrafficViewDriverPassSubBinding.inflate(LayoutInflater.from(context))

    private var styleData: DriverPassSubsViewData? = null

    override fun setDataJson(dataJson: String) {
        styleData = Gson().fromJson(dataJson, DriverPassSubsViewData::class.java)
        binding.sub2.styleData = styleData?.copy(subject = 2)
        binding.sub3.styleData = styleData?.copy(subject = 3)
        binding.sub4.styleData = styleData?.copy(subject = 4)
    }

    override fun onCreate() {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

}
