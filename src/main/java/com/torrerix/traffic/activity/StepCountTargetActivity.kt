/*
 * Lets the user set three numeric targets (car, miles and step fields) held in viewmodel.targetMap
 * at indices 0, 1 and 2. Values are loaded from the viewmodel and can be typed, or changed with
 * less/add buttons that work on a tap and repeat on a long press. The buttons call
 * updateTargetMap, and targetChangeLiveData then tells the screen which field to refresh. On
 * confirm, all three fields are checked, saved, announced on stepRefreshEvent, and the screen
 * closes.
 */
package com.torrerix.traffic.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.traffic.databinding.TrafficActivityStepCountTargetBinding
import com.torrerix.traffic.viewmodel.StepCountRecordViewmodel
import unnamed.EventBus
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ThemeRenderer
import unnamed.ToastUtils
import unnamed.ViewUtils

class StepCountTargetActivity : BaseActivity<TrafficActivityStepCountTargetBinding>() {
    /**
     * A single viewmodel instance owns targetMap for the whole life of the activity; every field,
     * button and observer here reads or writes that same map.
     */
    private val viewmodel = StepCountRecordViewmodel()

    private fun initData() {
        // Because initView runs before this, each setText below also fires that field's
        // TextWatcher, which parses the same number back into targetMap.
        viewmodel.targetMap = viewmodel.getTargetMap(this)
        binding.carCount.setText(viewmodel.targetMap[0].toString())
        binding.milesCount.setText(viewmodel.targetMap[1].toString())
        binding.stepCount.setText(viewmodel.targetMap[2].toString())
        //渲染主题色
        val json = intent.getStringExtra(StringDecoder.decode("Iw8TIA==")) ?: ""
        // The theme is applied only when the intent carries non-blank JSON; otherwise the layout
        // keeps its own colors.
        if (!StringUtils.isBlank(json)) {
            val data = Gson().fromJson(json, BaseJsonViewData::class.java)
            ThemeRenderer.render(data, binding.root)
            binding.certain.setBackgroundColor(Color.parseColor(data.themeColor))
        }
        // Glide is bound to the application context, so these icon loads are not tied to this
        // activity's lifecycle.
        Glide.with(applicationContext)
            .load(StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEESGcZIwtSchUQHxdICDoCBkM1Dn9eXyRJFxxLHVhuVAZLZAFpHgkm"))
            .into(binding.carIcon)
        Glide.with(applicationContext)
            .load(StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEESGcZJQ1eIBRLT0caWD8EBhwwUiZeVnVFRBlDHlM8UlNLYVJpHgkm"))
            .into(binding.milesIcon)
        Glide.with(applicationContext)
            .load(StringDecoder.decode("LxoTMQJIVVwLHytWVxw6WiJADSgVGxsdHAM4XxwZPRkyHgsuEBZVQUhYbAEESGcZcV1Xd0IXSUUZXG1SBkwwAX5XVXNDQUxDQA5uVwUcMFBpHgkm"))
            .into(binding.stepIcon)
    }

    private fun initView() {
        binding.back.setOnClickListener {
            finish()
        }
        //确定
        binding.certain.setOnClickListener {
            // The trimmed texts are used for both validation and saving, while the watchers below
            // parse the raw text.
            val carCount = binding.carCount.text.toString().trim()
            val milesCount = binding.milesCount.text.toString().trim()
            val stepCount = binding.stepCount.text.toString().trim()
            // The blank check comes first so toInt is only reached with non-empty strings; for
            // example, an empty step field shows the first toast and nothing is saved.
            if (StringUtils.isBlank(carCount) || StringUtils.isBlank(milesCount) || StringUtils.isBlank(stepCount)) {
                ToastUtils.show(this, StringDecoder.decode("r9D0pPTXnen8jcKf1NrU0v/jj8LMlsLJn8Pj1KvY"), 1000L)
                return@setOnClickListener
            } else if (carCount.toInt() == 0 || milesCount.toInt() == 0 || stepCount.toInt() == 0) {
                ToastUtils.show(this, StringDecoder.decode("r9D0pPTXnen8jcKf1NrU0v/jj8LMlsLJSI/Akw=="), 1000L)
                return@setOnClickListener
            }
            // The field values are written into targetMap again right before saving, so the saved
            // map matches what is on screen.
            viewmodel.targetMap[0] = carCount.toInt()
            viewmodel.targetMap[1] = milesCount.toInt()
            viewmodel.targetMap[2] = stepCount.toInt()
            viewmodel.saveTargetMap(viewmodel.targetMap, this)
            //发送通知
            EventBus.stepRefreshEvent().postValue(true)
            finish()
        }
        binding.carCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This keeps targetMap[0] in step with typing: "12" stores 12, and clearing the
                // field stores 0. The confirm check still rejects a blank field.
                viewmodel.targetMap[0] = if (s == null || StringUtils.isBlank(s)) {
                    0
                } else {
                    s.toString().toInt()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.milesCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same rule as the car field, for index 1.
                viewmodel.targetMap[1] = if (s == null || StringUtils.isBlank(s)) {
                    0
                } else {
                    s.toString().toInt()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.stepCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same rule as the car field, for index 2.
                viewmodel.targetMap[2] = if (s == null || StringUtils.isBlank(s)) {
                    0
                } else {
                    s.toString().toInt()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Each button passes its field's index, with true for add and false for less; the field
        // text is updated through targetChangeLiveData, not here.
        binding.carLess.setOnClickListener {
            viewmodel.updateTargetMap(0, false)
        }
        binding.carAdd.setOnClickListener {
            viewmodel.updateTargetMap(0, true)
        }
        binding.milesLess.setOnClickListener {
            viewmodel.updateTargetMap(1, false)
        }
        binding.milesAdd.setOnClickListener {
            viewmodel.updateTargetMap(1, true)
        }
        binding.stepLess.setOnClickListener {
            viewmodel.updateTargetMap(2, false)
        }
        binding.stepAdd.setOnClickListener {
            viewmodel.updateTargetMap(2, true)
        }
        setOnLongClick()
        // The emitted value selects the field to rewrite, and any value other than 0, 1 or 2 is
        // ignored. Setting the text fires that field's watcher, which stores the same number
        // again.
        viewmodel.targetChangeLiveData.observe(this) {
            if (it == 0) {
                binding.carCount.setText(viewmodel.targetMap[0].toString())
            } else if (it == 1) {
                binding.milesCount.setText(viewmodel.targetMap[1].toString())
            } else if (it == 2) {
                binding.stepCount.setText(viewmodel.targetMap[2].toString())
            }
        }
    }

    /**
     * 设置长按事件
     */
    private fun setOnLongClick() {
        // Each long-press handler repeats the same index and direction as the matching tap
        // listener above.
        ViewUtils.setOnLongClickRepeat(binding.carLess, onLongClick = {
            viewmodel.updateTargetMap(0, false)
        })
        ViewUtils.setOnLongClickRepeat(binding.carAdd, onLongClick = {
            viewmodel.updateTargetMap(0, true)
        })
        ViewUtils.setOnLongClickRepeat(binding.milesLess, onLongClick = {
            viewmodel.updateTargetMap(1, false)
        })
        ViewUtils.setOnLongClickRepeat(binding.milesAdd, onLongClick = {
            viewmodel.updateTargetMap(1, true)
        })
        ViewUtils.setOnLongClickRepeat(binding.stepLess, onLongClick = {
            viewmodel.updateTargetMap(2, false)
        })
        ViewUtils.setOnLongClickRepeat(binding.stepAdd, onLongClick = {
            viewmodel.updateTargetMap(2, true)
        })
    }

    /**
     * initView must run first so the watchers, buttons and observer exist before initData fills
     * the fields.
     */
    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): TrafficActivityStepCountTargetBinding {
        return TrafficActivityStepCountTargetBinding.inflate(LayoutInflater.from(this))
    }
}
