/*
 * Shows themes in a three-column grid inside the classify tab, with pull-to-refresh and load-more
 * driven by ThemeViewModel. lazyLoadData starts an automatic refresh. Its onRefresh callback
 * stores the RefreshLayout and asks the view model for a fresh list. themesLiveData then replaces
 * the rows and ends the refresh, while moreThemesLiveData appends rows and ends the load-more. Two
 * EventBus handlers flip ProjectConfig.removeAdFeed and reload, so the list is rebuilt with or
 * without ad rows.
 */
package com.evnelia.dudu.ui.classify.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSingerBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.ThemeBean
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.classify.adapter.ThemeAdapter
import com.evnelia.dudu.ui.classify.viewmodel.ThemeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher
import unnamed.setGone

class ThemeFragment :
    AdBaseLazyFragment<ThemeViewModel, FragmentSingerBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Set in initView; renderList and appendList use safe calls, so they do nothing while it is
     * still null.
     */
    private var adapter: ThemeAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use in initVar,
     * where PlayerLauncher receives it.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    /**
     * Captured in onRefresh so the observers can end the refresh or load-more animation; it stays
     * null until the first refresh callback arrives.
     */
    private var refreshLayout: RefreshLayout? = null

    companion object {
        fun newInstance() = ThemeFragment().apply { arguments = Bundle() }
    }

    override fun getLayoutId() = R.layout.fragment_singer

    override fun initDataObserver() {
        mViewModel.themesLiveData.observe(this) { renderList(it) }
        mViewModel.moreThemesLiveData.observe(this) { appendList(it) }
    }

    override fun initVar() {
        super.initVar()
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        // The shared layout's title bar belongs to the standalone screens; inside the classify tab it is hidden.
        mDataBinding.includeTitle.root.setGone()

        // A view type of 2 takes all three spans and every other type takes one, so theme, theme,
        // type-2 rows at positions 0 to 2 get spans 1, 1 and 3. Before an adapter is attached
        // every position counts as one span.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val listAdapter = mDataBinding.recyclerView.adapter
                    return if (listAdapter != null) {
                        var spanSize = 3
                        when (listAdapter.getItemViewType(position)) {
                            2 -> spanSize = 3
                            else -> spanSize = 1
                        }
                        spanSize
                    } else {
                        1
                    }
                }
            }
        }
        adapter = ThemeAdapter(mViewModel).apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }

        mDataBinding.recyclerView.adapter = adapter
        // This fragment serves as both listeners, so pull-down and scroll-to-end both end up in
        // the view model.
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

    }

    override fun lazyLoadData() {
        // autoRefresh plays the refresh animation and calls onRefresh, which stores refreshLayout
        // before the first load.
        mDataBinding.refreshLayout.autoRefresh()
    }

    private fun renderList(list: List<ThemesMultiItem>) {
        // An empty list shows the common empty layout, and a non-empty one removes it before
        // setList replaces all rows.
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.setList(list)
        refreshLayout?.finishRefresh()
    }

    private fun appendList(list: List<ThemesMultiItem>) {
        // Appends below the current rows and ends load-more through the layout captured in
        // onRefresh.
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The callback's RefreshLayout is not stored here, and page tracking stays in the view
        // model.
        mViewModel.loadNextPage()
    }

    /**
     * Ad rows (type 2) are left out of themeItems. The clicked item is only opened if it carries a
     * themeBean.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Unchecked cast: the rows set by renderList and appendList are ThemesMultiItem lists.
        val list = adapter.data as List<ThemesMultiItem>
        val currentThemeItem = list.get(position)
        // 点击非广告
        val themeItems = ArrayList<ThemesMultiItem>()
        list.forEach {
            if (it.itemType != 2) {
                themeItems.add(it)
            }
        }
        val index = themeItems.indexOf(currentThemeItem)

        val themes = ArrayList<ThemeBean>().apply {
            themeItems.forEach {
                it.themeBean?.let { themeBean -> add(themeBean) }
            }
        }

        // A null id or cateId is passed on as an empty string, while the name is passed unchanged.
        currentThemeItem.themeBean?.let { themeBean ->
            SingerSongActivity.startActivity(
                requireContext(),
                themeBean.id ?: "",
                themeBean.name,
                themeBean.cateId ?: "",
                2
            )
        }

    }

    /**
     * EventBus tells the two same-named handlers apart by their parameter type, and both run on
     * the main thread. Each one sets the shared ad flag before refreshing, so the reload sees the
     * new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true //移除广告
        mViewModel.refresh()
    }

    /**
     * Returns true so that this fragment takes part in event registration, which the Subscribe
     * handlers need.
     */
    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false //添加广告
        mViewModel.refresh()
    }
}
