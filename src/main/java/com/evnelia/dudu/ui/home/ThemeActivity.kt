/*
 * Shows a pull-to-refresh, paged grid of themes, two columns wide, where view-type 2 rows span
 * both columns. initView sets up the title bar, grid, adapter and refresh listeners, then calls
 * autoRefresh. That call reaches onRefresh, which stores the refresh layout and asks the view
 * model to refresh. The observers from initDataObserver replace the rows or append a page and
 * close the matching indicator. EventBus ad-feed messages update ProjectConfig and reload, and
 * tapping a theme opens SingerSongActivity with its category id and type 2.
 */
package com.evnelia.dudu.ui.home

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseActivity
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.parseColorOrDefault
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 主题页
 */
class ThemeActivity : AdBaseActivity<ThemeViewModel, FragmentSingerBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Both fields are null until initView or the first onRefresh fills them, so the observers use
     * safe calls.
     */
    private var adapter: ThemeAdapter? = null
    private var refreshLayout: RefreshLayout? = null

    private val playerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }


    companion object Launcher {
        /**
         * Puts the id under "key_id" and starts the activity from the given context.
         */
        fun startActivity(context: Context, id: String) {
            var intent = Intent(context, ThemeActivity::class.java)
            intent.putExtra("key_id", id)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_singer
    }

    override fun initDataObserver() {
        // Full-list result: an empty list shows the shared empty layout, otherwise the empty view
        // is removed, then the rows are replaced and the refresh indicator is closed.
        mViewModel.themesLiveData.observe(this) { it ->
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }

        // A later page is appended to the current rows and the load-more indicator is closed.
        mViewModel.moreThemesLiveData.observe(this) { its ->
            adapter?.addData(its)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initVar() {
        super.initVar()
        // The lazy playerViewModel is created on this first access and handed to the player
        // launcher.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.includeTitle.apply {
            this.ivBack.setOnClickListener {
                this@ThemeActivity.finish()
            }
            this.ivBack.setImageResource(R.drawable.ic_back_white)
            this.tvTitle.setText("主题")
            this.tvTitle.setTextColor("#ffffff".parseColorOrDefault())
        }
        var recyclerView = mDataBinding.recyclerView;
        var layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        // With 2 spans, a view-type 2 row covers both columns and takes a whole line, while each
        // other row takes 1, giving two themes per line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (recyclerView.adapter?.getItemViewType(position) == 2) {
                    //返回当前item占用的列数
                    2
                } else {
                    1
                }
            }
        }
        adapter = ThemeAdapter(mViewModel);
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        mDataBinding.refreshLayout.setPrimaryColorsId(
            R.color.transparent,
            com.jallenia.ad.R.color.white
        )
        // Position indexes the full adapter list, type 2 rows included. A row without a themeBean
        // opens nothing, a null id or cateId is sent as "", and the name is passed as it is.
        adapter?.setOnItemClickListener { adapter, view, position ->
            var items = adapter.data as List<ThemesMultiItem>;
            var themeItem = items[position];
            var themeItems = items.filter { it.itemType != 2 };
            themeItems.indexOf(themeItem)
            var beans = mutableListOf<ThemeBean>();
            themeItems.forEachIndexed() { index, item ->
                item.themeBean?.run {
                    beans.add(this)
                }
            }
            themeItem.themeBean?.run {
                SingerSongActivity.startActivity(requireContext(), this.id ?: "", this.name, this.cateId ?: "", 2)
            }
        };
        // Starts the first load through onRefresh, which also saves the layout the observers later
        // close.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout;
        mViewModel.refresh();
    }

    /**
     * Does not store the layout, so finishLoadMore relies on the one saved by an earlier
     * onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadNextPage();
    }

    /*处理去除信息流广告的消息通知*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag is updated before the refresh so the reloaded list reflects it.
        ProjectConfig.setRemoveAdFeed(true);
        mViewModel.refresh()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Same handler name, overloaded for AddAdStartFeed, which clears the flag and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false);
        mViewModel.refresh()
    }
}
