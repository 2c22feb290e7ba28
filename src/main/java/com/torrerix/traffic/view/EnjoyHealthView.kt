package com.torrerix.traffic.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.activity.EnjoyHealthActivity
import com.torrerix.traffic.databinding.TrafficViewEnjoyHealthBinding
import com.torrerix.traffic.dialog.EnjoyHealthDialog
import com.torrerix.traffic.dialog.EnjoyHealthLimitDialog
import com.torrerix.traffic.viewmodel.EnjoyHealthViewModel

import unnamed.DateFormatter
import unnamed.EventBus
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.StringUtils

class EnjoyHealthView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {


    val binding=TrafficViewEnjoyHealthBinding.inflate(LayoutInflater.from(context))

    var data: BaseJsonViewData=BaseJsonViewData()

    val viewmodel= EnjoyHealthViewModel()

    init {
        addView(binding.root)
    }

    override fun onCreate() {
        initView()
        initData()
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }


    override fun setDataJson(dataJson: String) {
        if(!StringUtils.isEmpty(dataJson)){
            this.data=Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    private fun initData() {

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.lunchIcon)


        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.morningIcon)


        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.nightIcon)


        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.up)


        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.back)

        Glide.with(context.applicationContext)
            .load(StringDecoder.decode(""))
            .into(binding.nullIv)



        binding.morningLayout.viewData=data
        binding.lunchLayout.viewData=data
        binding.nightLayout.viewData=data

        binding.morningLayout.title=StringDecoder.decode("")
        binding.lunchLayout.title= StringDecoder.decode("")
        binding.nightLayout.title=StringDecoder.decode("")


        binding.morningLayout.imgUrl=StringDecoder.decode("")
        binding.lunchLayout.imgUrl=StringDecoder.decode("")
        binding.nightLayout.imgUrl=StringDecoder.decode("")


        setHealthView()

        binding.cProgress.setProgressColor(Color.parseColor(data.themeColor))
        binding.proteinProgress.setProgressColor(Color.parseColor(data.themeColor))
        binding.fatProgress.setProgressColor(Color.parseColor(data.themeColor))
        binding.progress.setFgColor(Color.parseColor(data.themeColor))

    }

    fun setHealthView(){
        val allMap=viewmodel.getMaxMap(context)
        val today=viewmodel.dateLiveData.value
        // store the current limit for a date that has none yet
        if (!allMap.containsKey(today)){
            allMap.put(viewmodel.dateLiveData.value!!,viewmodel.getDateOfLimit(context))
            viewmodel.saveMaxMap(map = allMap,context)
        }
        val map=viewmodel.getHealthMap(context)
        val dayData=map[viewmodel.nowDate]
        val morningData=dayData?.filter { it.type==0 }
        val lunch=dayData?.filter { it.type==1 }
        val night=dayData?.filter { it.type==2 }
        binding.morningLayout.date=viewmodel.nowDate
        binding.lunchLayout.date=viewmodel.nowDate
        binding.nightLayout.date=viewmodel.nowDate

        if(morningData.isNullOrEmpty()){
            binding.morningLayout.visibility= View.GONE

        }else{
            binding.morningLayout.setListView(morningData.toMutableList())
            binding.morningLayout.visibility= View.VISIBLE
        }
        if(lunch.isNullOrEmpty()){
            binding.lunchLayout.visibility= View.GONE

        }else{
            binding.lunchLayout.setListView(lunch.toMutableList())
            binding.lunchLayout.visibility= View.VISIBLE
        }
        if(night.isNullOrEmpty()){
            binding.nightLayout.visibility= View.GONE

        }else{
            binding.nightLayout.setListView(night.toMutableList())
            binding.nightLayout.visibility= View.VISIBLE
        }
        computeProgress()
        if (dayData.isNullOrEmpty()){
            binding.group.visibility= View.VISIBLE
        }else{
            binding.group.visibility= View.GONE
        }


    }

    private fun computeProgress(){

        val map=viewmodel.getHealthMap(context)
        val dayData=map[viewmodel.nowDate]

        var consumeC=0
        var consumeP=0
        var consumeF=0
        var consumeCar=0


        dayData?.forEach {
            consumeC+=it.c
            consumeP+=it.protein
            consumeF+=it.fat
            consumeCar+=it.car
        }
        val limit=viewmodel.getDateOfLimit(context)

        binding.limitToday.text= StringDecoder.decode("")+limit.car

        binding.cProgress.max=limit.c
        binding.proteinProgress.max=limit.protein
        binding.fatProgress.max=limit.fat

        binding.cProgress.setConsume(consumeC)
        binding.proteinProgress.setConsume(consumeP)
        binding.fatProgress.setConsume(consumeF)

        val progressCount=consumeCar.toFloat()/limit.car
        Log.d(StringDecoder.decode(""),limit.car.toString())
        val number=limit.car-consumeCar

        binding.consumeTotal.text=if(number >=0)number.toString() else "0"
        binding.progress.setProgress(if (progressCount<=1f) progressCount else 1f)

    }

    private fun initView(){

        binding.back.setOnClickListener { viewmodel.dateBack() }
        binding.up.setOnClickListener { viewmodel.dateUp() }

        viewmodel.dateLiveData.observe(this, Observer {
            val today=CalendarUtil.getDayStart(System.currentTimeMillis())
            if(it==null||it!=today)  binding.date.setText(DateFormatter.format(it))
            else binding.date.setText(StringDecoder.decode(""))
            viewmodel.nowDate=it
            setHealthView()
        })

        binding.morningFood.setOnClickListener {
            val intent=Intent(context,EnjoyHealthActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),Gson().toJson(data))
            intent.putExtra(StringDecoder.decode(""),0)
            intent.putExtra(StringDecoder.decode(""), viewmodel.dateLiveData.value)
            context.startActivity(intent)
        }
        binding.lunchFood.setOnClickListener {
            val intent=Intent(context,EnjoyHealthActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),Gson().toJson(data))
            intent.putExtra(StringDecoder.decode(""),1)
            intent.putExtra(StringDecoder.decode(""),viewmodel.dateLiveData.value)
            context.startActivity(intent)
        }
        binding.nightFood.setOnClickListener {
            val intent=Intent(context, EnjoyHealthActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),Gson().toJson(data))
            intent.putExtra(StringDecoder.decode(""),2)
            intent.putExtra(StringDecoder.decode(""),viewmodel.dateLiveData.value)
            context.startActivity(intent)
        }

        binding.cProgress.title=StringDecoder.decode("")
        binding.cProgress.max=170
        binding.cProgress.setConsume(0)
        binding.proteinProgress.title=StringDecoder.decode("")
        binding.proteinProgress.max=70
        binding.proteinProgress.setConsume(0)
        binding.fatProgress.title=StringDecoder.decode("")
        binding.fatProgress.max=45
        binding.fatProgress.setConsume(0)

        binding.progress.setStartAngle(240f)
        binding.progress.setSweepAngle(240f)

        binding.consumeTotal.text=StringDecoder.decode("")
        binding.limitToday.text=StringDecoder.decode("")

        binding.progress.setOnClickListener {


            val dialog= EnjoyHealthLimitDialog(context,data.themeColor,viewmodel.getDateOfLimit(context)){

                binding.cProgress.max=it.c
                binding.proteinProgress.max=it.protein
                binding.fatProgress.max=it.fat
                binding.limitToday.text= StringDecoder.decode("")+it.car
                viewmodel.limitData=it
                val map=viewmodel.getMaxMap(context)
                map.put(viewmodel.dateLiveData.value!!,it)
                viewmodel.saveMaxMap(map,context)
                setHealthView()

            }
            dialog.show()


        }
        binding.date.setOnClickListener {
            val dialog=EnjoyHealthDialog(context,viewmodel.nowDate,this){
                val today=CalendarUtil.getDayStart(System.currentTimeMillis())
                if(it==today)  binding.date.setText(StringDecoder.decode(""))
                else binding.date.setText(DateFormatter.format(it))
                viewmodel.dateLiveData.postValue(it)

            }
            dialog.show()
        }

        EventBus.healthRefreshEvent().observe(this){


            setHealthView()
        }
    }


}
