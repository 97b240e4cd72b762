/*
 * Shows a two-column grid of theme entries that pages in through pull-to-refresh and load-more,
 * where entries of view type 2 span the full row. The first lazy load or a pull calls the view
 * model's refresh, and its listLiveData result replaces the adapter contents and ends the refresh
 * animation. Load-more calls loadMore, and the moreLiveData result is appended. Tapping an entry
 * that carries a ThemeBean opens SingerSongActivity for that theme, while ad-feed events flip a
 * shared flag and refresh again.
 */
package com.evnelia.dudu.ui.classify.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSingerBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.ThemeBean
import com.evnelia.dudu.repository.bean.ThemesMultiItem
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.classify.adapter.LanguageAdapter
import com.evnelia.dudu.ui.classify.viewmodel.LanguageViewModel
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PlayerLauncher
import unnamed.setGone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe

class LanguageFragment: AdBaseLazyFragment<LanguageViewModel, FragmentSingerBinding>(),
        OnRefreshListener, OnLoadMoreListener {

    private var adapter: LanguageAdapter? = null
    /**
     * Set only in onRefresh, so updateList and appendList can end that layout's animations; it
     * stays null until the first refresh starts.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Scoped to this fragment and created on first access, which happens in initVar.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_singer
    }

    override fun initVar() {
        super.initVar()
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

    }

    override fun initView() {
        // The shared layout's title bar belongs to the standalone screens; inside the classify tab it is hidden.
        mDataBinding.includeTitle.root.setGone()
        // With two spans, a type-2 entry at position 0 fills both cells, and the next two ordinary
        // entries share the row below it.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),2).apply {
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // items of view type 2 take the whole row
                    return if (mDataBinding.recyclerView.adapter?.getItemViewType(position) == 2) 2 else 1
                }
            }
        }
        // The adapter receives both the fragment and the view model.
        adapter = LanguageAdapter(this@LanguageFragment, mViewModel)
        mDataBinding.recyclerView.adapter = adapter
        // Both gestures call back into this fragment's onRefresh and onLoadMore.
        mDataBinding.refreshView.setEnableLoadMore(true)
        mDataBinding.refreshView.setOnRefreshListener(this)
        mDataBinding.refreshView.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener { _adapter, view, position ->
            val list = _adapter.data as List<ThemesMultiItem>
            val curItem = list[position]
            // Keeps only entries that are not type 2, which are the ones the span lookup gives a
            // single cell.
            val themeList = mutableListOf<ThemesMultiItem>()
            for (entity in list) {
                if (entity.itemType != 2) {
                    themeList.add(entity)
                }
            }
            // If the tapped entry is type 2, it is not in themeList and indexOf gives -1.
            val curIndex = themeList.indexOf(curItem)
            val themes = mutableListOf<ThemeBean>()
            for (entity in themeList) {
                entity.themeBean?.let {
                    themes.add(it)
                }
            }

            val theme = curItem.themeBean

            // A tap on an entry without a ThemeBean does nothing. A missing id or cateId is sent
            // as an empty string, and the final argument is 3.
            theme?.let {
                SingerSongActivity.startActivity(
                    requireContext(),
                    it.id ?: "",
                    it.name,
                    it.cateId ?: "",3
                )
            }
        }
    }

    override fun initDataObserver() {
        // The fragment is the lifecycle owner, so these observers are removed when it is
        // destroyed.
        mViewModel.listLiveData.observe(this, Observer {
            updateList(it)
        })

        mViewModel.moreLiveData.observe(this, Observer {
            appendList(it)
        })
    }

    override fun lazyLoadData() {
        // autoRefresh shows the header and fires onRefresh, so the first load takes the same path
        // as a manual pull.
        mDataBinding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only requests the next batch; the items arrive later through moreLiveData.
        mViewModel.loadMore()
    }

    override fun regEvent(): Boolean {
        // Opts into the base class's event registration, which the @Subscribe handlers below
        // depend on.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag lives in ProjectConfig, outside this fragment, and refresh rebuilds the list
        // under the new setting.
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }

    companion object {
        fun newInstance(): LanguageFragment {
            // The bundle is empty because this screen reads no arguments.
            val fragment = LanguageFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateList(list: List<ThemesMultiItem>) {
        // An empty result shows the shared empty layout, and a non-empty one removes it before
        // setList replaces every entry.
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.setList(list)
        this.refreshLayout?.finishRefresh()
    }

    private fun appendList(list: List<ThemesMultiItem>) {
        // Appends to the current entries and ends the load-more footer through the layout that
        // onRefresh stored.
        adapter?.addData(list)
        this.refreshLayout?.finishLoadMore()
    }
}
