/*
 * Pages a ViewPager2 through a fixed list of fragments the caller builds.
 */
package com.torrerix.traffic.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StepCountAdapter(fragment: Fragment, private val list: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = list.size

    /**
     * Returns the list's own instance rather than creating a new fragment.
     */
    override fun createFragment(position: Int) = list[position]
}
