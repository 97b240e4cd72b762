/*
 * Builds a tabbed pager of video categories. lazyLoadData asks the ViewModel to fetch tabs, and
 * initDataObserver watches getTabs. Each emitted tab list rebuilds the ViewPager2 adapter and the
 * TabLayoutMediator, so each page is a CallVideoVpFragment for that tab's id and each tab title is
 * that tab's name.
 */
package com.evnelia.dudu.ui.callvideo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jallenia.base.base.AdBaseLazyFragment
import com.cstsringtone.flow.R
import com.google.android.material.tabs.TabLayoutMediator
import com.evnelia.dudu.databinding.FragmentCallVideoBinding
import com.evnelia.dudu.repository.bean.ColsBean
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoFragmentViewModel

/**
 * 描述　: 来电视频 主 Fragment
 */
class CallVideoFragment : AdBaseLazyFragment<CallVideoFragmentViewModel, FragmentCallVideoBinding>() {

    /**
     * Kept so the next tab list can detach this mediator before a new one is attached to the same
     * TabLayout and ViewPager2.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


    override fun getLayoutId(): Int = R.layout.fragment_call_video

    override fun initView() {
        setupTabs()

    }
    fun setupTabs() {
    }

    override fun initDataObserver() {
        mViewModel.getTabs().observe(this) {
            tabs ->
            setupViewPager(tabs)
        }
    }
    override fun lazyLoadData() {
        mViewModel.getTab()
    }

    private fun setupViewPager(tabs: List<ColsBean>) {
        // Detaching first and nulling the adapter drops the old pages and tab bindings. The new
        // adapter and mediator then both read the same new tabs list, so page count, page content
        // and titles stay in step.
        tabLayoutMediator?.detach()
        mDataBinding.viewPager.adapter = null

        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment {
                val categoryId = tabs[position].id
                return CallVideoVpFragment.newInstance(categoryId, false)
            }
        }

        tabLayoutMediator = TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = tabs[position].name
        }
        // Attaching creates one tab for each adapter item, that is tabs.size tabs.
        tabLayoutMediator?.attach()
    }

    companion object
}
