/*
 * Shows a row of tabs above a ViewPager, one page per tab, with a search entry in the title. Tabs
 * are requested from the view model only on the lazy load. Each emission of the tab list rebuilds
 * both the tab strip adapter and the page adapter from that list, then links page changes back to
 * the tab strip so its highlight follows swipes.
 */
package com.evnelia.dudu.ui.crbt

import androidx.viewpager.widget.ViewPager
import com.jallenia.base.base.AdBaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentCrbtBinding
import com.evnelia.dudu.ui.crbt.adapter.CrbtTabAdapter
import com.evnelia.dudu.ui.crbt.adapter.CrbtTabPageAdapter
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtFragmentViewModel
import com.evnelia.dudu.ui.search.SearchActivity

class CrbtFragment : AdBaseLazyFragment<CrbtFragmentViewModel, FragmentCrbtBinding>() {

    companion object {
        fun newInstance(): CrbtFragment = CrbtFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_crbt

    override fun initView() {
        mDataBinding.titleText.setOnClickListener {
            SearchActivity.startActivity(requireContext())
        }
    }

    override fun lazyLoadData() {
        mViewModel.getTab()

    }

    override fun initDataObserver() {
        mViewModel.tabs.observe(this) { list ->
            mDataBinding.viewPager2.adapter = null
            val tabAdapter =
                CrbtTabAdapter(requireContext(), list,mDataBinding.viewPager2)
            val viewPagerAdapter = CrbtTabPageAdapter(
                list,
                childFragmentManager
            )
            mDataBinding.viewPager2.apply {
                adapter = viewPagerAdapter
            }
            mDataBinding.recyclerTabs.setUpWithAdapter(tabAdapter)
            mDataBinding.viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Swiping changes the page without touching the tab strip, so the selection is
                    // pushed to it here.
                    tabAdapter.setSelectedPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
    }
}
