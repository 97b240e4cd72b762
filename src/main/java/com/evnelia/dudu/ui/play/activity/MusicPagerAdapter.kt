/*
 * Feeds a fixed list of already built MusicFragment pages to a ViewPager2. The page count is the
 * list size, and each position returns the fragment stored at that index.
 */
package com.evnelia.dudu.ui.play.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evnelia.dudu.ui.play.fragment.MusicFragment

class MusicPagerAdapter(
    private val fragments: List<MusicFragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
