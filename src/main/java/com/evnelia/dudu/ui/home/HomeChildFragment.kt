/*
 * Shows tabs as a tab strip over a ViewPager. When the lazy load runs, it asks the view model for
 * tabs and recommend data. Each time tabList emits, the pager and tab strip are rebuilt from the
 * new list. A page-change listener keeps the tab adapter's selection in step with swipes.
 */
package com.evnelia.dudu.ui.home

import androidx.viewpager.widget.ViewPager
import com.jallenia.base.base.AdBaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentHomeChildBinding
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.home.adapter.HomeTabAdapter
import com.evnelia.dudu.ui.home.adapter.HomeTabPageAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeFragmentViewModel

class HomeChildFragment:AdBaseLazyFragment<HomeFragmentViewModel,FragmentHomeChildBinding>() {

    companion object {}

    /**
     * Both requests start together. Only the tabList result is observed in this fragment.
     */
    override fun lazyLoadData() {
        // view 层通知 viewModel 层加载数据
        mViewModel.fetchTabs()
        mViewModel.fetchRecommend()

    }

    override fun initVar() {
        super.initVar()
    }

    override fun initDataObserver() {
        // viewModel 层通知 view 层数据发生了变化
        mViewModel.tabList.observe(this) { list ->
            bindChildTabs(list)
        }
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
    }

    private fun bindChildTabs(list: List<HomeTabBean>) {
        // The old adapter is detached before the new one is set, so a re-emitted list replaces the
        // pages rather than adding to them.
        mDataBinding.viewPager2.adapter = null

        // The tab adapter is given the pager, and the page adapter uses childFragmentManager, so
        // the pages are owned by this fragment.
        val adapter = HomeTabAdapter(requireContext(), list, mDataBinding.viewPager2)
        mDataBinding.viewPager2.adapter = HomeTabPageAdapter(list, childFragmentManager)
        mDataBinding.tabLayout.setUpWithAdapter(adapter)
        // Swiping to a page highlights the matching tab. The listener captures the adapter built
        // in this call, and each call adds another listener.
        mDataBinding.viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) { adapter.setSelectedPosition(position) }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_child
    }

}
