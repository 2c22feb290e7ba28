package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.data.DriverPassSubsViewData
import com.torrerix.traffic.databinding.TrafficViewDriverPassSubsBinding
import com.bumptech.glide.Glide
import unnamed.MmkvHelper
import unnamed.StringDecoder

class DriverPassSubsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    internal val binding = TrafficViewDriverPassSubsBinding.inflate(LayoutInflater.from(context))

    var styleData: DriverPassSubsViewData ? = null
    override fun setDataJson(dataJson: String) {
    }

    override fun onCreate() {
        initView()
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
        Glide.with(context).load(StringDecoder.decode("")).into(binding.driverPassSubsIcon)
        val bgUrl = StringDecoder.decode("")
        GlideUtils.loadBackground(bgUrl,binding.root)
        if (styleData?.subject == 2) {
            binding.driverPassSubsText.text = StringDecoder.decode("")
        } else if (styleData?.subject == 3) {
            binding.driverPassSubsText.text = StringDecoder.decode("")
        } else if (styleData?.subject == 4) {
            binding.driverPassSubsText.text = StringDecoder.decode("")
        }

        val date = MmkvHelper.mmkv(context).getString(StringDecoder.decode("")+styleData?.subject, "")
        if (!date.isNullOrBlank()){
            binding.driverPassSubsTimePicker.text = date
            binding.driverPassSubsTimePicker.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
        binding.driverPassSubsTimePicker.setOnClickListener {
            DatePickerDialog(context) { clickInfo ->
                val examDate = "${clickInfo.year}年${clickInfo.monthOfYear+1}月${clickInfo.dayOfMonth}日"
                MmkvHelper.mmkv(context).putString(StringDecoder.decode("")+styleData?.subject, examDate)
                binding.driverPassSubsTimePicker.text=examDate
                binding.driverPassSubsTimePicker.setTextColor(Color.parseColor(StringDecoder.decode("")))

            }.show()
        }

        val score = MmkvHelper.mmkv(context).getString(StringDecoder.decode("")+styleData?.subject, "")?.trim()?.toIntOrNull() ?: -1
        if (score != -1){
            binding.driverPassSubScore.setText(score.toString())
            checkScore(score)
        }

        binding.driverPassSubScore.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val score2 = s.toString().trim().toIntOrNull() ?: -1
                MmkvHelper.mmkv(context).putString(StringDecoder.decode("")+styleData?.subject, score2.toString())
                checkScore(score2)
            }
        })
    }

    // Subject 2 passes from 80, the others from 90; a negative score means no score
    private fun checkScore(score: Int){
        if (score>=90 || (styleData?.subject == 2 && score>=80)){
            binding.driverPassSubsPassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.driverPassSubsPasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.driverPassSubsNopassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            binding.driverPassSubsNopasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }else{
            if (score>=0){
                binding.driverPassSubsNopassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsNopasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsPassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsPasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }else{
                binding.driverPassSubsPassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsPasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsNopassButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                binding.driverPassSubsNopasstext.setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

}
