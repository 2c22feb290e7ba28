/*
 * Hosts a four-tab switcher: a ViewPager2 with swiping disabled, whose pages are built from
 * fragment factories and selected by four text tabs. setDataJson parses the data into viewData,
 * and initView, which runs from onCreate, wires the tabs and builds the pager only if viewData is
 * non-null. Pages therefore appear only when the data arrives before onCreate. Each factory reads
 * viewData with !! when the adapter creates the page, and each page change recolours all four
 * tabs.
 */
package com.torrerix.traffic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.traffic.data.DriverTypeExamViewData
import com.torrerix.traffic.databinding.TrafficViewCoolDriverBinding
import com.torrerix.traffic.fragment.DriverOTFFragment
import com.torrerix.traffic.fragment.DriverTwoFragment
import unnamed.StringDecoder

class CoolDriverView : JsonBaseView {
    /**
     * Entries are added only by initVp; the adapter makes a new page from them each time it asks for one.
     */
    private var fragmentList: MutableList<() -> Fragment>
    /**
     * Stays null until setDataJson parses something; initView skips all setup while it is null.
     */
    private var viewData: DriverTypeExamViewData? = null
    private val binding: TrafficViewCoolDriverBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The layout is inflated with no parent, so the root's XML layout_ attributes are not
        // applied when addView attaches it.
        binding = TrafficViewCoolDriverBinding.inflate(LayoutInflater.from(context))
        fragmentList = ArrayList()
        addView(binding.root)
    }

    /**
     * Tab n selects page n with no scroll animation.
     */
    private fun initView() {
        binding.apply {
            if (viewData != null) {
                tvOne.setOnClickListener { vpPage.setCurrentItem(0, false) }
                tvTwo.setOnClickListener { vpPage.setCurrentItem(1, false) }
                tvThree.setOnClickListener { vpPage.setCurrentItem(2, false) }
                tvFour.setOnClickListener { vpPage.setCurrentItem(3, false) }
                initVp()
            }
        }

    }

    //初始化viewPager
    private fun initVp() {
        // Each call appends four more page makers, so a second call would double the page count.
        fragmentList.add { DriverOTFFragment(viewData!!, 1) }
        fragmentList.add { DriverTwoFragment(viewData!!) }
        fragmentList.add { DriverOTFFragment(viewData!!, 2) }
        fragmentList.add { DriverOTFFragment(viewData!!, 3) }
        // With input disabled, the tab clicks are the only way to change pages.
        binding.vpPage.isUserInputEnabled = false
        // FragmentStateAdapter built from the activity puts the pages in that activity's fragment
        // manager and lifecycle.
        binding.vpPage.adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun createFragment(position: Int): Fragment {
                // Invokes the factory, so every page the adapter creates or recreates is a fresh
                // fragment built from the current viewData.
                return fragmentList[position]()
            }

            override fun getItemCount(): Int {
                // Returns 4 after a single initVp call, matching the four tabs.
                return fragmentList.size
            }
        }
        binding.vpPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each branch gives the selected tab the first colour string and the other three
                // tabs the second. A position outside 0..3 leaves the colours unchanged.
                when (position) {
                    0 -> {
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.decode("ZF1fcklBQg==")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                    }
                    1 -> {
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.decode("ZF1fcklBQg==")))
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                    }
                    2 -> {
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.decode("ZF1fcklBQg==")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                    }
                    3 -> {
                        binding.tvFour.setTextColor(Color.parseColor(StringDecoder.decode("ZF1fcklBQg==")))
                        binding.tvTwo.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvThree.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                        binding.tvOne.setTextColor(Color.parseColor(StringDecoder.decode("ZFZXcklBQkBA")))
                    }
                }
            }
        })
    }


    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    /**
     * The only lifecycle hook with behaviour; the pager is built once, here.
     */
    override fun onCreate() {
        initView()
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Gson returns null for an empty string, which leaves initView doing nothing, and it
        // throws on malformed JSON. Because the factories read viewData lazily, a later call
        // changes pages created after it.
        viewData = Gson().fromJson(dataJson, DriverTypeExamViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }
}
