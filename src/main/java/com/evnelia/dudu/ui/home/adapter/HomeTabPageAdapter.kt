/*
 * Fragment pager for the home tabs. It builds one HomeVpFragment per tab entry from the tab's
 * type, and inherits the behavior of resuming only the current page.
 */
package com.evnelia.dudu.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.home.HomeVpFragment

class HomeTabPageAdapter(
    private val list: List<HomeTabBean>, fragmentManager: FragmentManager
) : FragmentLazyPagerAdapter(fragmentManager) {
    override fun getCount() = list.size

    /**
     * A tab with a null type is passed on as an empty string.
     */
    override fun getItem(position: Int): Fragment = HomeVpFragment.create(list[position].type ?: "")

    /**
     * Every page reports the same fixed title.
     */
    override fun getPageTitle(position: Int) = "tab"
}
