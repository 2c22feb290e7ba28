package com.torrerix.traffic.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.RoundTextView
import com.torrerix.traffic.R
import com.torrerix.traffic.activity.SignBoomLastActivity
import com.torrerix.traffic.activity.SignBoomSecondActivity
import com.torrerix.traffic.adapter.SignBoomAdapter
import com.torrerix.traffic.data.SmallData
import com.torrerix.traffic.databinding.TrafficSignBoomMainLayoutBinding

import unnamed.StringDecoder

class SignBoomFragment : BaseFragment<TrafficSignBoomMainLayoutBinding>() {
    val url =
        StringDecoder.decode("")
    val bgUrl =
        StringDecoder.decode("")
    val list = listOf(
        R.id.roundTextView1,
        R.id.roundTextView2,
        R.id.roundTextView3,
        R.id.roundTextView4,
        R.id.roundTextView5
    )
    var dataList: MutableList<SmallData> = mutableListOf()
    var selectedId: Int = R.id.roundTextView1
    var selectedList: Int = R.id.roundTextView1

    val adapter = SignBoomAdapter()

    class SpaceItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = horizontalSpace
            outRect.right = horizontalSpace
            outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        }
    }


    fun initAdapter() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(10, 16))
        binding.recyclerView.adapter = adapter
        adapter.setList(dataList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireContext(), SignBoomSecondActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), position)
            val json = Gson().toJson(dataList)
            intent.putExtra(StringDecoder.decode(""), json)
            startActivity(intent)
        }
    }

    fun initView() {
        binding.apply {
            GlideUtils.loadImage(requireContext(), cons, url)
            GlideUtils.loadImage(requireContext(), bg, bgUrl)
            list.forEach { index ->
                view?.findViewById<RoundTextView>(index)?.setOnClickListener {
                    selectedId = index
                    when (selectedId) {
                        list[0] -> {
                            dataList.clear()
                            val json = FileReadUtils.readFile(requireContext(), StringDecoder.decode(""))
                            dataList.addAll(
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<List<SmallData>>() {}.type
                                )
                            )
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()

                        }

                        list[1] -> {
                            dataList.clear()
                            val json = FileReadUtils.readFile(requireContext(), StringDecoder.decode(""))
                            dataList.addAll(
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<List<SmallData>>() {}.type
                                )
                            )
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[2] -> {
                            dataList.clear()
                            val json = FileReadUtils.readFile(requireContext(), StringDecoder.decode(""))
                            dataList.addAll(
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<List<SmallData>>() {}.type
                                )
                            )
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[3] -> {
                            dataList.clear()
                            val json = FileReadUtils.readFile(requireContext(), StringDecoder.decode(""))
                            dataList.addAll(
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<List<SmallData>>() {}.type
                                )
                            )
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }

                        list[4] -> {
                            dataList.clear()
                            val json = FileReadUtils.readFile(requireContext(), StringDecoder.decode(""))
                            dataList.addAll(
                                Gson().fromJson(
                                    json,
                                    object : TypeToken<List<SmallData>>() {}.type
                                )
                            )
                            adapter.setList(dataList)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    list.forEach {
                        view?.findViewById<RoundTextView>(it)?.apply {
                            if (it == this@SignBoomFragment.selectedId) {
                                setBackgroundColor(Color.WHITE)
                                setTextColor(Color.parseColor(StringDecoder.decode("")))
                            } else {
                                setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                                setTextColor(Color.parseColor(StringDecoder.decode("")))
                            }
                        }
                    }
                }
            }
            roundTextView1.performClick()

            cons.setOnClickListener {
                startActivity(Intent(requireContext(), SignBoomLastActivity::class.java))
            }
        }
    }

    override fun onViewInflate() {
        initView()
        initAdapter()
    }

    override fun createViewBinding(): TrafficSignBoomMainLayoutBinding =
        TrafficSignBoomMainLayoutBinding.inflate(LayoutInflater.from(requireContext()))
}
