/*
 * Supplies one page per title string, but the page content depends only on the position, not on
 * the title text.
 */
package com.evnelia.dudu.ui.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnelia.dudu.ui.classify.fragment.LanguageFragment
import com.evnelia.dudu.ui.classify.fragment.SingerFragment
import com.evnelia.dudu.ui.classify.fragment.ThemeFragment
import java.util.ArrayList

class ClassifyPagerAdapter(private val title: ArrayList<String>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return title.size
    }

    /**
     * Positions map to fixed fragments: 0 is SingerFragment with "0", 1 is ThemeFragment, and any
     * other position is LanguageFragment. With four titles, pages 2 and 3 are both language pages.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SingerFragment.newInstance("0")
            1 -> ThemeFragment.newInstance()
            else -> LanguageFragment.newInstance()
        }
    }
}
