/*
 * Creates one CrbtVpFragment page per tab, built from that tab's id. The count comes from the same
 * list as CrbtTabAdapter, so pages and tab labels line up by index.
 */
package com.evnelia.dudu.ui.crbt.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnelia.dudu.ui.crbt.CrbtVpFragment
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.evnelia.dudu.ui.home.adapter.FragmentLazyPagerAdapter

class CrbtTabPageAdapter(private val tabs: List<ColorRingModel>,fragmentManager: FragmentManager) : FragmentLazyPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return CrbtVpFragment.newInstance(tab.id ?: "")
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Every page returns the same fixed title, so visible labels come from the tab strip, not
        // from here.
        return "tab"
    }
}
