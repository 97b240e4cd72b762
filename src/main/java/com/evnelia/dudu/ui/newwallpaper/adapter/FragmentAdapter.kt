/*
 * Feeds a ViewPager2 with fragments added in order through addFragment, each paired with an item
 * id stored under its position. ViewPager2 uses getItemId and containsItem to match saved fragment
 * state to those ids.
 */
package com.evnelia.dudu.ui.newwallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *  Fragment适配器 ViewPager2
 */
class FragmentAdapter(val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    private val fragments = arrayListOf<Fragment>()
    private val itemIds = hashMapOf<Int, Long>()

    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        itemIds[position] = itemId
        fragments.add(fragment)
    }

    override fun getItemId(position: Int): Long {
        // This throws if no id was registered for this position, so every position below
        // getItemCount must first pass through addFragment.
        return itemIds[position]!!
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.containsValue(itemId)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
