package com.torrerix.traffic.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.activity.DriverClassActivity
import com.torrerix.traffic.activity.DriverClassFragmentDestination
import com.torrerix.traffic.data.DriverClassViewData
import com.torrerix.traffic.data.DriverLessonViewData
import com.torrerix.traffic.databinding.TrafficViewDriverClassBinding
import com.torrerix.traffic.viewmodel.DriverClassViewModel
import kotlinx.coroutines.launch
import unnamed.AppInitializer
import com.bumptech.glide.Glide
import unnamed.JumpHelper
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 驾考课堂的主View。
 * */
class DriverClassView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {

    val binding = TrafficViewDriverClassBinding.inflate(LayoutInflater.from(context))

    var data: DriverClassViewData = DriverClassViewData()
    internal val viewModel = DriverClassViewModel()

    // 主题色
    private var mThemeColor: Int = Color.parseColor(StringDecoder.decode(""))

    val styleData = DriverLessonViewData()

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, DriverClassViewData::class.java)

            styleData.bgImgUrl = data.bgImgUrl
            styleData.themeColor = data.themeColor
            styleData.bgColorEnd = data.bgColorEnd
            styleData.bgColorStart = data.bgColorStart
        }
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onCreate() {
        initView()
        initData()
    }

    private fun initData() {
        // 图片
        if (!StringUtils.isBlank(data.bgImgUrl)) {
            GlideUtils.loadBackground(data.bgImgUrl, binding.root)
        }
        // 颜色
        if (!StringUtils.isBlank(data.bgColorStart) && !StringUtils.isBlank(data.bgColorEnd)) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(data.bgColorStart),
                    Color.parseColor(data.bgColorEnd))
            )
            binding.root.background = gradientDrawable
        }
    }

    private fun initView() {
        FileReadUtils.init(context.applicationContext)
        DatabaseProvider.setContext(context.applicationContext)
        AppInitializer.init(context.applicationContext)

        addView(binding.root)

        mThemeColor = Color.parseColor(data.themeColor)
        Glide.with(context).load(data.orderImgUrl).into(binding.order)
        Glide.with(context).load(data.wrongImgUrl).into(binding.wrongQue)
        Glide.with(context).load(data.choose100ImgUrl).into(binding.choose100)
        Glide.with(context).load(data.skillImgUrl).into(binding.skill)
        Glide.with(context).load(data.simulationUrl).into(binding.simulateExam)
        Glide.with(context).load(data.mustUrl).into(binding.mustKnow)

        viewModel.updateCompletedQuestions()
        viewModel.initDatabase(context)

        binding.order.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode(""),
                    DriverClassFragmentDestination.Entry1.route
                )
                putExtra(StringDecoder.decode(""), 1)
                putExtra(StringDecoder.decode(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.decode(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.choose100.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode(""),
                    DriverClassFragmentDestination.Entry1.route
                )
                putExtra(StringDecoder.decode(""), 2)
                putExtra(StringDecoder.decode(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.decode(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.skill.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode(""),
                    DriverClassFragmentDestination.Skill1.route
                )
                putExtra(StringDecoder.decode(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.decode(""), styleData)
            }
            context.startActivity(intent)
        }
        binding.wrongQue.setOnClickListener {
            val intent = Intent(context, DriverClassActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode(""),
                    DriverClassFragmentDestination.Wrong1.route
                )
                putExtra(StringDecoder.decode(""), viewModel.mode.value + 1)
                putExtra(StringDecoder.decode(""), styleData)
            }
            context.startActivity(intent)
        }

        binding.mustKnow.setOnClickListener {
            JumpHelper.jump(context, data.mustJumpUrl ?: "")
        }

        binding.simulateExam.setOnClickListener {
            JumpHelper.jump(context, data.simulateJumpUrl ?: "")
        }

        binding.sub1.setOnClickListener {
            viewModel.setMode(0)
        }
        binding.sub4.setOnClickListener {
            viewModel.setMode(1)
        }

        lifecycleScope.launch {
            viewModel.mode.collect { mode ->
                if (mode == 0) {
                    binding.sub1.setTypeface(null, Typeface.BOLD)
                    binding.sub4.setTypeface(null, Typeface.NORMAL)
                    binding.sub1Select.visibility = View.VISIBLE
                    binding.sub4Select.visibility = View.INVISIBLE
                } else {
                    binding.sub1.setTypeface(null, Typeface.NORMAL)
                    binding.sub4.setTypeface(null, Typeface.BOLD)
                    binding.sub1Select.visibility = View.INVISIBLE
                    binding.sub4Select.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.completedQuestions1.collect { completedQuestions ->
                if (viewModel.mode.value == 0) {
                }
            }
        }

        lifecycleScope.launch {
            viewModel.completedQuestions2.collect { completedQuestions ->
                if (viewModel.mode.value == 1) {
                }
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
