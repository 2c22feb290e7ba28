/*
 * Shows a bottom sheet that sums up a practice run: the right and error counts, their total as the
 * title, and a six-column grid of the practice items. Tapping an item's grid root hands that item,
 * its index and the whole list to the optional listener, then closes the sheet.
 */
package com.torrerix.traffic.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.R
import com.torrerix.traffic.adapter.DriverPracticeGridAdapter
import com.torrerix.traffic.data.DriverOneAndFourData
import com.torrerix.traffic.databinding.TrafficDialogPracticeDetailBinding
import unnamed.StringDecoder

class DriverPracticeDetailDialog(
    context: Context,
    private val practiceList: MutableList<DriverOneAndFourData>,
    private val rightCount: String,
    private val errorCount: String,
    private val callback: OnPracticeClickListener?
) : BaseDialog<TrafficDialogPracticeDetailBinding>(context) {

    /**
     * Built on first use inside initView, after the binding exists.
     */
    private val gridAdapter: DriverPracticeGridAdapter by lazy {
        DriverPracticeGridAdapter()
    }

    override fun createViewBinding(): TrafficDialogPracticeDetailBinding {
        return TrafficDialogPracticeDetailBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewInflate() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 设置数据
        binding.tvRight.text = rightCount
        binding.tvError.text = errorCount

        // Both counts must be integer text, because toInt throws NumberFormatException on blank or
        // non-numeric input. For example, "5" errors and "3" right give a total of 8, followed by
        // a decoded suffix.
        val totalCount = errorCount.toInt() + rightCount.toInt()
        binding.tvTitle.text = totalCount.toString() + StringDecoder.decode("Z0FHdEFC")

        // 配置RecyclerView
        binding.detailRv.layoutManager = GridLayoutManager(context, 6)

        binding.detailRv.adapter = gridAdapter

        // 添加点击监听器
        gridAdapter.addChildClickViewIds(R.id.gridRoot)
        // The position indexes practiceList directly. This holds because the same list is passed
        // to setList below. The sheet is dismissed even when no listener was given.
        gridAdapter.setOnItemChildClickListener { adapter, view, position ->
            callback?.onPracticeClick(practiceList[position], position, practiceList)
            dismiss()
        }

        // 设置数据
        gridAdapter.setList(practiceList)
    }

    interface OnPracticeClickListener {
        fun onPracticeClick(practice: DriverOneAndFourData, position: Int, allData: MutableList<DriverOneAndFourData>)
    }
}
