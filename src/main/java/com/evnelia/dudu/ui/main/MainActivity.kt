package com.evnelia.dudu.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityMainBinding
import com.evnelia.dudu.event.AdolescentModeExpireEvent
import com.evnelia.dudu.ui.callvideo.CallVideoFragment
import com.evnelia.dudu.ui.classify.fragment.ClassifyFragment
import com.evnelia.dudu.ui.crbt.CrbtFragment
import com.evnelia.dudu.ui.home.HomeFragment
import com.evnelia.dudu.ui.mine.fragment.MineFragment
import com.evnelia.dudu.ui.rankinglist.RankingListFragment
import com.evnelia.dudu.ui.record.ToolsFragment
import com.evnelia.dudu.ui.wallpaper.fragment.WallpaperFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper

/**
 * 主界面：底部标签切换各个页面
 */
class MainActivity : AdBaseActivity<MainViewModel, ActivityMainBinding>() {

    /** 标签名和页面，彩铃页在隐藏彩铃的渠道不显示 */
    private val tabs: List<Pair<String, () -> Fragment>> by lazy {
        listOfNotNull(
            "首页" to { HomeFragment.newInstance() },
            if (ProjectConfig.config.hideCrbRing()) null else "彩铃" to { CrbtFragment.newInstance() },
            "来电秀" to { CallVideoFragment() },
            "排行" to { RankingListFragment() },
            "分类" to { ClassifyFragment() },
            "壁纸" to { WallpaperFragment() },
            "工具" to { ToolsFragment.newInstance() },
            "我的" to { MineFragment.newInstance() }
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].second()
        }
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = tabs[position].first
        }.attach()
    }

    override fun onStart() {
        super.onStart()
        // 每次回到主界面都刷新会员信息
        mViewModel.getVipInfo()
    }

    /** 青少年模式时间到：提示后关闭应用 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdolescentModeExpire(event: AdolescentModeExpireEvent) {
        DialogHelper.showTimeExpireDialog(this, event.isLate) {
            ProjectConfig.getActivityList().forEach { it.finish() }
        }
    }
}
