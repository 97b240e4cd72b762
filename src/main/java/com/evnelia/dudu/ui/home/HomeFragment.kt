/*
 * Home screen. It hosts a BottomBarFragment in fragmentContainer and builds a tab strip and pager
 * from the view model's tabList, the same way HomeChildFragment does. It also wires the search bar
 * and the shortcut views to open other activities. Data is requested only when the lazy load runs,
 * and the tabs are rebuilt on every tabList emission.
 */
package com.evnelia.dudu.ui.home

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jallenia.base.base.AdBaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentHomeBinding
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.home.adapter.HomeTabAdapter
import com.evnelia.dudu.ui.home.adapter.HomeTabPageAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeFragmentViewModel
import com.evnelia.dudu.ui.play.fragment.BottomBarFragment
import com.evnelia.dudu.ui.search.SearchActivity

class HomeFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>() {

    companion object {
        /**
         * Takes no arguments, so it creates the same fragment as the constructor.
         */
        fun newInstance() = HomeFragment()
    }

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
            bindHomeTabs(list)
        }
    }

    override fun initView() {

        // replace removes any fragment already in the container, so running initView again still
        // leaves a single bottom bar.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BottomBarFragment())
            .commit()

        // Each handler receives the clicked view, but none of the handlers uses it.
        mDataBinding.searchView.setOnClickListener {
            onSearchClick(it)
        }
        mDataBinding.songTagView.setOnClickListener {
            onSongTagClick(it)
        }
        mDataBinding.singerView.setOnClickListener {
            onSingerClick(it)
        }
        mDataBinding.songListOneView.setOnClickListener {
            onSongListOneClick(it)
        }
        mDataBinding.themeView.setOnClickListener {
            onThemeClick(it)
        }
        mDataBinding.songListTwoView.setOnClickListener {
            onSongListTwoClick(it)
        }
        mDataBinding.songListThreeView.setOnClickListener {
            onSongListThreeClick(it)
        }


    }

    override fun onResume() {
        super.onResume()
    }

    private fun bindHomeTabs(list: List<HomeTabBean>) {
        // 清除 ViewPager 的适配器
        mDataBinding.viewPager2.adapter = null

        val adapter = HomeTabAdapter(requireContext(), list, mDataBinding.viewPager2)
        mDataBinding.viewPager2.adapter = HomeTabPageAdapter(list, childFragmentManager)
        // The tab strip takes its tabs from the adapter, which holds the pager so it can interact
        // with the pages.
        mDataBinding.tabLayout.setUpWithAdapter(adapter)
        // Keeps the highlighted tab in step with swipes. The listener captures this call's
        // adapter, and each rebuild adds another listener.
        mDataBinding.viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) { adapter.setSelectedPosition(position) }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /** 搜索的点击事件 */
    private fun onSearchClick(view: View) {
        SearchActivity.startActivity(requireContext())
    }

    /** 打开欧美歌曲列表 */
    private fun onSongTagClick(view: View) {
        // The four song-list shortcuts differ only in title and id. All of them pass an empty
        // first argument and 3 as the last.
        SingerSongActivity.startActivity(requireContext(), "","欧美","317209",3)
    }

    /** 歌手的点击事件 */
    private fun onSingerClick(view: View) {
        // The singer and theme shortcuts both pass the string "0" to their launcher.
        SingerActivity.Launcher.startActivity(requireContext(),"0")

    }

    /** 打开最新歌曲列表 */
    private fun onSongListOneClick(view: View) {
        SingerSongActivity.startActivity(requireContext(), "","最新","310301",3)
    }

    /** 主题的点击事件 */
    private fun onThemeClick(view: View) {
        ThemeActivity.Launcher.startActivity(requireContext(),"0")
    }

    /** 打开最热歌曲列表 */
    private fun onSongListTwoClick(view: View) {
        SingerSongActivity.startActivity(requireContext(), "","最热","315497",3)
    }
    /** 打开国语歌曲列表 */
    private fun onSongListThreeClick(view: View) {
        // Opens the song list titled 国语 with id 317201, using the same call shape as the other
        // song-list shortcuts.
        SingerSongActivity.startActivity(requireContext(), "","国语","317201",3)
    }
}
