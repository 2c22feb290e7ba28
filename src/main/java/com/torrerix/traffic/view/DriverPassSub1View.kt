package com.torrerix.traffic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.databinding.TrafficViewDriverPassSub1Binding
import com.bumptech.glide.Glide
import unnamed.MmkvHelper
import unnamed.StringDecoder

class DriverPassSub1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = TrafficViewDriverPassSub1Binding.inflate(LayoutInflater.from(context))

    override fun onCreate() {
        initView()
    }

    override fun setDataJson(dataJson: String) {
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

    private fun initView() {
        addView(binding.root)

        val iconUrl = StringDecoder.decode("")
        val bgUrl = StringDecoder.decode("")
        Glide.with(context).load(iconUrl).into(binding.driverPassSub1Icon)
        GlideUtils.loadBackground(bgUrl,binding.root)

        val date = MmkvHelper.mmkv(context).getString(StringDecoder.decode(""), "")
        val timetext = MmkvHelper.mmkv(context).getString(StringDecoder.decode(""), "")
        if (!timetext.isNullOrBlank()){
            binding.driverPassSub1TimePicker.text = timetext
        }
        if (!date.isNullOrBlank()){
            binding.driverPassSub1FinalTime.text=StringDecoder.decode("")+date
        }
        binding.driverPassSub1TimePicker.setOnClickListener {
            DatePickerDialog(context) { clickInfo ->
                val finalTime = "${clickInfo.year+3}-${clickInfo.monthOfYear+1}-${clickInfo.dayOfMonth}"
                MmkvHelper.mmkv(context).putString(StringDecoder.decode(""), finalTime)
                binding.driverPassSub1FinalTime.text=StringDecoder.decode("")+finalTime
                val timetext = "${clickInfo.year}-${clickInfo.monthOfYear+1}-${clickInfo.dayOfMonth}"
                MmkvHelper.mmkv(context).putString(StringDecoder.decode(""), timetext)
                binding.driverPassSub1TimePicker.text=timetext
            }.show()
        }
    }

}
