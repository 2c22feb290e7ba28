package com.torrerix.traffic.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.activity.StepCountTargetActivity
import com.torrerix.traffic.adapter.StepCountAdapter
import com.torrerix.traffic.data.StepCountRecordData
import com.torrerix.traffic.databinding.TrafficViewStepCountRecordBinding
import com.torrerix.traffic.dialog.StepCountHistoryDialog
import com.torrerix.traffic.fragment.StepCountRecordFragment
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import java.util.Calendar
import unnamed.DateFormatter
import unnamed.EventBus
import unnamed.PermissionChecker
import unnamed.StepSensorHelper
import unnamed.StringDecoder

class StepCountRecordView :JsonBaseView{
    val binding = TrafficViewStepCountRecordBinding.inflate(LayoutInflater.from(context))
    internal val fragment1 = StepCountRecordFragment(false)
    private var adapter: StepCountAdapter? = null
    private var fragment2 =StepCountRecordFragment(true)
    private var isTodayPageSet :Boolean = false
    private var isMonthPageSet :Boolean = false
    var data = BaseJsonViewData()
    val viewmodel = StepCountRecordViewmodel()
    init {
        addView(binding.root)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {}

    private fun initData() {
        showProgress(viewmodel.currentDate)
        binding.apply {
            car.withIcon(StringDecoder.decode(""))
                .withUnit(StringDecoder.decode("")).withColor(StringDecoder.decode(""))
            step.withIcon(StringDecoder.decode(""))
                .withUnit(StringDecoder.decode("")).withColor(StringDecoder.decode(""))
            mile.withIcon(StringDecoder.decode(""))
                .withUnit(StringDecoder.decode("")).withColor(StringDecoder.decode(""))
        }
        data.apply {
            binding.apply {
                todaySelect.setBackgroundColor(Color.parseColor(themeColor))
                monthSelect.setBackgroundColor(Color.parseColor(themeColor))
                progress.apply {
                    setStartAngle(240f)
                    setSweepAngle(240f)
                    setFgColor(Color.parseColor(themeColor))
                }
                setTarget.setBackgroundColor(Color.parseColor(themeColor))
                history.setTextColor(Color.parseColor(themeColor))
            }
        }
    }
    internal fun initStepCount() {
        val time = CalendarUtil.getDayStart(System.currentTimeMillis())
        val map = viewmodel.getCalenderMap(context)
        val stepCount = map[time]?.stepCount ?: 0
        binding.permission.visibility = View.GONE
        StepSensorHelper.observeStepCount(context, stepCount) {
            val recordData = map[time]
            if (recordData == null ) {
                val i = it * 0.7 / 1000
                val data = StepCountRecordData(
                    it, (i * 50).toInt(),
                    i,
                    time
                )
                map[time] = data
            } else {
                recordData.stepCount = it
                recordData.miles = it * 0.7 / 1000
                recordData.car = (recordData.miles * 50).toInt()
                map[time] = recordData
            }
            viewmodel.saveCalenderMap(map,context)
            binding.stepCount.text ="${it}"
            showProgress(time)
            setCalendarList(viewmodel.currentDate)
            fragment1.setGridEndDate(CalendarUtil.getDayStart(System.currentTimeMillis()))
        }
    }

    private fun initView() {
        val fragmentlist = listOf(fragment1, fragment2)
        adapter = StepCountAdapter(requireFragment(), fragmentlist)
        binding.apply {
            viewpager.adapter = adapter
            today.setOnClickListener { viewpager.setCurrentItem(0,true) }
            month.setOnClickListener { viewpager.setCurrentItem(1,true) }
            fragment2 = adapter!!.createFragment(1) as StepCountRecordFragment
            viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                            showTodayView()
                            showProgress(viewmodel.currentDate)
                            if (!isTodayPageSet){
                                fragment1.setProgressColor(data.themeColor)
                                fragment1.setGridEndDate(viewmodel.currentDate)
                                fragment1.setOnItemGridClickListener {
                                    viewmodel.currentDate = it
                                    setCalendarList(it)
                                    showProgress(it)
                                }
                                isTodayPageSet = true
                            }

                        }
                        1 -> {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                            showMonthView()
                            showProgress(viewmodel.currentDate)
                            if (!isMonthPageSet){
                                fragment2.setDateProgressColor(data.themeColor)
                                setCalendarList(System.currentTimeMillis())
                                fragment2.setOnItemDateClickListener {
                                    viewmodel.currentDate = it
                                    fragment1.setGridEndDate(CalendarUtil.getDayStart(System.currentTimeMillis()))
                                    showProgress(it)
                                }
                                isMonthPageSet = true
                            }
                        }
                    }
                }
            })
            setTarget.setOnClickListener {
                val intent = Intent(context, StepCountTargetActivity::class.java)
                val json = Gson().toJson(data)
                intent.putExtra(StringDecoder.decode("Iw8TIA=="), json)
                context.startActivity(intent)
            }
            viewmodel.currentDate = CalendarUtil.getDayStart(System.currentTimeMillis())
            if (PermissionChecker.isHaveAuthority(context, StringDecoder.decode(""))) {
                initStepCount()
            }
            permission.setOnClickListener {
                if (PermissionChecker.isHaveAuthority(context, StringDecoder.decode(""))) {
                    initStepCount()
                } else  {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionChecker.requestAuthority(requireActivity(), StringDecoder.decode(""),StringDecoder.decode("")) {
                            initStepCount()
                        }
                    }else {
                        initStepCount()
                    }
                }
            }
            history.setOnClickListener {
                StepCountHistoryDialog(context,data.themeColor).show()
            }
        }
    }

    private fun initViewmodel() {
        EventBus.stepRefreshEvent().observe(this  ) {
            this@StepCountRecordView.showProgress(viewmodel.currentDate)
            setCalendarList(viewmodel.currentDate)
            fragment1.setGridEndDate(CalendarUtil.getDayStart(System.currentTimeMillis()))
        }
        EventBus.monthRefreshEvent().observe(this) {
            if (type == 1)
                this@StepCountRecordView.showMonthView()
            this@StepCountRecordView.showProgress(viewmodel.currentDate)
            fragment2.setDateProgressColor(data.themeColor)
            setCalendarList(System.currentTimeMillis())
            fragment2.setOnItemDateClickListener {
                viewmodel.currentDate = it
                this@StepCountRecordView.showProgress(it)
            }
        }
    }

    private var type = 0

    private fun isSameMonth(date1:Long,date2:Long) : Boolean {
        val instance1 = Calendar.getInstance().apply { timeInMillis = date1 }
        val month1 = instance1.get(Calendar.MONTH)

        val instance2 = Calendar.getInstance().apply { timeInMillis = date2 }
        val month2 = instance2.get(Calendar.MONTH)
        return month1 == month2 && instance1.get(Calendar.YEAR) == instance2.get(Calendar.YEAR)
    }

    internal fun setCalendarList(date :Long){
        Calendar.getInstance().apply { timeInMillis = date }.apply {
            val currentYear = get(Calendar.YEAR)
            val currentMonth = get(Calendar.MONTH) + 1
            val days = CalendarUtil.getCalendarDays(currentYear,currentMonth )
            fragment2.setCalendarList(days)
        }
    }

    private fun setDayProgress(date:Long) {
        val targetMap = viewmodel.getTargetMap(context)
        val targetStep = targetMap[2]!!.toInt()
        val targetCar = targetMap[0]!!.toInt()
        val targetMile = targetMap[1]!!.toInt()

        val totalCar = targetCar / DateFormatter.getDayCount(date)
        val totalStep =  targetStep / DateFormatter.getDayCount(date)
        val totalMile =  targetMile / DateFormatter.getDayCount(date)

        val calendarMap = viewmodel.getCalenderMap(context)
        val data = calendarMap[date]
        val car = data?.car?.toFloat() ?: 0f
        val step = data?.stepCount?.toFloat() ?: 0f
        val mile = data?.miles?.toFloat() ?: 0f
        binding.stepCount.text = "${step.toInt()}"
        val carprogress = car / totalCar
        val stepprogress = step / totalStep
        val mileprogress = mile / totalMile

        binding.car.withProgress( if (carprogress >1)1f else carprogress).withNumber(car.toInt())
        binding.step.withProgress( if (stepprogress >1)1f else stepprogress).withNumber(step.toInt())
        binding.mile.withProgress( if (mileprogress >1)1f else mileprogress).withNumber(mile.toInt())
    }

    private fun setMonthProgress(date: Long) {
        val targetMap = viewmodel.getTargetMap(context)
        val targetStep = targetMap[2]!!.toInt()
        val targetCar = targetMap[0]!!.toInt()
        val targetMile = targetMap[1]!!.toInt()

        var totalCar = 0f
        var totalStep = 0f
        var totalMile = 0.0
        val calendarMap = viewmodel.getCalenderMap(context)
        calendarMap.forEach{
            it.apply {
                if (this@StepCountRecordView.isSameMonth(date,key)){
                    totalCar += value.car.toFloat()
                    totalStep += value.stepCount.toFloat()
                    totalMile += value.miles
                }
            }
        }

        binding.stepCount.text = calendarMap[date]?.stepCount?.toString() ?: StringDecoder.decode("")
        val carprogress = totalCar / targetCar
        val stepprogress = totalStep / targetStep
        val mileprogress = (totalMile / targetMile).toFloat()

        binding.car.withProgress( if (carprogress >1)1f else carprogress).withNumber(totalCar.toInt())
        binding.step.withProgress( if (stepprogress >1)1f else stepprogress).withNumber(totalStep.toInt())
        binding.mile.withProgress( if (mileprogress >1)1f else mileprogress).withNumber(totalMile.toInt())
    }

    private fun showMonthView() {
        type = 1

        binding.month.setTextColor(Color.parseColor(data.themeColor))
        binding.today.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.monthSelect.visibility = View.VISIBLE
        binding.todaySelect.visibility = View.GONE

        binding.month.textSize = 18f
        binding.today.textSize = 16f



    }

    internal fun showProgress(date: Long) {
        val targetCount = viewmodel.getTargetMap(context)[2]!!.toInt() / DateFormatter.getDayCount(date)
        val recordData =   viewmodel.getCalenderMap(context).get(date)
        val recordCount = recordData?.stepCount?.toFloat() ?: 0f
        val ratio = recordCount / targetCount
        val progress = if (ratio>1) 1f else ratio
        binding.progress.setProgress( if (progress.isNaN()) 0f else progress)
        if (type ==0) setDayProgress(date) else  setMonthProgress(date)

    }

    private fun showTodayView() {
        type = 0

        binding.today.setTextColor(Color.parseColor(data.themeColor))
        binding.month.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.todaySelect.visibility = View.VISIBLE
        binding.monthSelect.visibility = View.GONE

        binding.today.textSize = 18f
        binding.month.textSize = 16f


    }



    /**
     *  初始化View
     */
    override fun onCreate() {
        initViewmodel()
        initView()
        initData()
    }

    override fun onResume() {

    }

    override fun setViewJson(viewJson: String) {

    }

    /**
     * 设置数据
     */
    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    /**
     * 设置列表数据
     */
    override fun setDataListJson(dataListJson: String) {

    }



    override fun onPause() {

    }

    override fun onDestroy() {}





}
