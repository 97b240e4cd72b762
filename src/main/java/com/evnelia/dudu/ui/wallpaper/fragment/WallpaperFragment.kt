/*
 * Shows a row of tabs above a ViewPager2 of wallpaper pages, with both built from a tab list
 * fetched from the server. Every resume calls loadTabText. It runs the request on the IO
 * dispatcher, then switches to the main thread to copy the returned tabs into the shared `tabs`
 * list and add one TabLayout tab per entry. Only after that does it install the adapter and the
 * listeners that keep the pager and tabs in step. A failed request or a non-200 code shows the
 * empty-data layout instead, with its image and text chosen by whether a network is available.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentBaseToolbarViewPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NetworkUtils
import unnamed.WallpaperTab
import unnamed.api

class WallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {

    private var type: Int = -1
    private var isBlack: Int = 0
    /**
     * Shared by the loader and the adapter. Index n here matches tab n and page n.
     */
    private val tabs: MutableList<WallpaperTab> = mutableListOf()
    /**
     * The fetch in progress, if any. loadTabText checks it so that a resume during a request does
     * not start a second one.
     */
    private var tabRequest: Job? = null

    override fun getLayoutId(): Int = R.layout.fragment_base_toolbar_view_pager

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mDataBinding.toolbar).init()
        arguments?.let {
            type = requireArguments().getInt("TYPE_KEY", -1)
            isBlack = requireArguments().getInt("IS_BALCK", 0)
        }
    }

    /**
     * Must run after `tabs` is filled, because the adapter reads its page count from that list.
     */
    private fun setupPagerAndTabs() {
        mDataBinding.viewPager.adapter = ViewPager2Adapter()
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab row following swipes: for example, swiping to page 2 selects tab
                // 2.
                mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(position), true)
            }
        })
        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reads the position from the TabLayout rather than from the `tab` argument, so a
                // null tab still moves the pager.
                mDataBinding.viewPager.currentItem = mDataBinding.tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Loading is driven from onResume instead.
     */
    override fun lazyLoadData() {
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        loadTabText()
    }

    private fun loadTabText() {
        // Tabs are fetched only once per fragment instance; once the list holds entries, or while
        // the request is still running, later resumes skip the request, so the tab list cannot be
        // filled twice. An empty or failed response leaves it empty, so the next resume retries.
        if (tabs.size != 0 || tabRequest?.isActive == true) {
            return
        }
        // The network call runs off the main thread. Every view change below is switched back to
        // Main.
        tabRequest = launch(Dispatchers.IO) {
            // Any exception thrown by the request is routed to onFailure, which shows the empty
            // view.
            kotlin.runCatching {
                api.getWallpaperTabs(hashMapOf())
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    if (it.code == 200) {
                        // A code of 200 with a null data field adds no tabs and shows the empty view.
                        for (item in it.data?.tabs.orEmpty()) {
                            // A copy is stored, so later changes to the response objects do not
                            // reach the list.
                            tabs.add(item.copy())
                            val newTab = mDataBinding.tabLayout.newTab().setText(item.title)
                            mDataBinding.tabLayout.addTab(newTab)
                        }
                        // Installed after the loop, so getItemCount already sees every tab when
                        // the pager first lays out.
                        setupPagerAndTabs()
                        updateNullDataView(tabs.isEmpty())
                    } else if (!TextUtils.isEmpty(it.msg)) {
                        ToastUtils.showLong(it.msg)
                        updateNullDataView(true)
                    } else {
                        ToastUtils.showLong("请求服务失败！" + it.code)
                        updateNullDataView(true)
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    updateNullDataView(true)
                }
            }
        }
    }

    override fun regEvent(): Boolean = false

    /**
     * One page per tab, each built from the id of the matching tab entry.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@WallpaperFragment) {
        override fun getItemCount(): Int = tabs.size
        override fun createFragment(position: Int): Fragment =
            WallpaperVideoFragment.newInstance(tabs[position].id, false, 2)
    }

    // 更新空数据布局的显示状态（showNullLayout: 是否显示）
    private fun updateNullDataView(showNullLayout: Boolean) {
        if (showNullLayout) {
            // Visibility is only written when it actually changes.
            if (mDataBinding.nullDataLayout.visibility != View.VISIBLE) {
                mDataBinding.nullDataLayout.visibility = View.VISIBLE
            }
            // The network state picks which message is shown: the no-data image and text, or the
            // network-error pair.
            val isNetwork = NetworkUtils.isNetworkAvailable(requireContext())
            if (isNetwork) {
                mDataBinding.nullDataLayout.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.ic_null_data)
                mDataBinding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = mDataBinding.nullDataLayout.context?.getText(R.string.null_data_txt)
            } else {
                mDataBinding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = mDataBinding.nullDataLayout.context?.getText(R.string.null_data_network)
                mDataBinding.nullDataLayout.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.icon_error_network)
            }
        } else {
            if (mDataBinding.nullDataLayout.visibility != View.GONE) {
                mDataBinding.nullDataLayout.visibility = View.GONE
            }
        }
    }

    companion object

}
