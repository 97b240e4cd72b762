/*
 * Shows a pull-to-refresh, paged grid of singers for the id passed in the launching intent, three
 * columns wide, where view-type 2 rows span the full width. initView reads the id, gives it to the
 * view model, wires the adapter and refresh layout, then calls autoRefresh. The refresh callback
 * stores the layout and asks the view model to refresh. The LiveData observers from
 * initDataObserver then replace or append adapter rows and close the matching indicator. EventBus
 * messages switch the ad-feed flag in ProjectConfig and reload the list, and tapping a singer
 * opens SingerSongActivity with type 1.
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
import com.evnelia.dudu.repository.bean.SingerBean
import com.evnelia.dudu.repository.bean.SingerMultiItem
import com.evnelia.dudu.ui.classify.SingerSongActivity
import com.evnelia.dudu.ui.classify.adapter.SingerAdapter
import com.evnelia.dudu.ui.classify.viewmodel.SingerViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.parseColorOrDefault
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 歌手页
 */
class SingerActivity : AdBaseActivity<SingerViewModel, FragmentSingerBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * refreshLayout, below, is set only when the refresh callback runs, so the observers skip it
     * until then.
     */
    private var adapter: SingerAdapter? = null
    private var refreshLayout: RefreshLayout? = null

    private val playerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    /**
     * Empty until initView reads the "key_id" extra, and stays empty when that extra is missing.
     */
    private var id = "";

    companion object Launcher {

        /**
         * Stores the id under "key_id", the same key initView reads back.
         */
        fun startActivity(context: Context, id: String) {
            var intent = Intent(context, SingerActivity::class.java)
            intent.putExtra("key_id", id)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_singer
    }

    override fun initDataObserver() {
        // Full-list result: an empty list shows the shared empty layout, otherwise the empty view
        // is removed before the rows are replaced, and the pull indicator is closed.
        mViewModel.singersLiveData.observe(this) { it ->
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }

        // A later page is appended after the rows already shown instead of replacing them.
        mViewModel.moreSingersLiveData.observe(this) { it ->
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initVar() {
        super.initVar()
        // First access to the lazy playerViewModel creates it here, scoped to this activity.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.includeTitle.apply {
            this.ivBack.setOnClickListener {
                this@SingerActivity.finish()
            }
            this.ivBack.setImageResource(R.drawable.ic_back_white)
            this.tvTitle.setText("歌手")
            this.tvTitle.setTextColor("#ffffff".parseColorOrDefault())
        }
        this.id = intent.getStringExtra("key_id") ?: "";
        // The category has to be set before the autoRefresh call at the end of initView triggers
        // the first load.
        mViewModel.setCategory(id);
        var recyclerView = mDataBinding.recyclerView;
        var layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.layoutManager = layoutManager
        // With 3 spans, a view-type 2 row takes all 3 columns and fills a line, while every other
        // row takes 1, so three singers sit side by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (recyclerView.adapter?.getItemViewType(position) == 2) {
                    //返回当前item占用的列数
                    3
                } else {
                    1
                }
            }
        }
        adapter = SingerAdapter(mViewModel);
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        mDataBinding.refreshLayout.setPrimaryColorsId(
            R.color.transparent,
            com.jallenia.ad.R.color.white
        )
        // Position indexes the full adapter list, type 2 rows included. A row whose singerBean is
        // null opens nothing, and a null id or name is sent as "".
        adapter?.setOnItemClickListener { adapter, view, position ->
            var items = adapter.data as List<SingerMultiItem>;
            var singerItem = items[position];
            var singerItems = items.filter { it.itemType != 2 };
            singerItems.indexOf(singerItem)
            var beans = mutableListOf<SingerBean>();
            singerItems.forEachIndexed() { index, item ->
                item.singerBean?.run {
                    beans.add(this)
                }
            }
            singerItem.singerBean?.run {
                SingerSongActivity.startActivity(requireContext(), this.id ?: "", this.name ?: "", "", 1)
            }
        };
        // Fires onRefresh through the listener set above, which stores the refresh layout and
        // loads the first page.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout;
        mViewModel.refresh();
    }

    /**
     * The layout passed in is not stored; the load-more observer closes the one saved by
     * onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadNextPage();
    }

    /*处理去除信息流广告的消息通知*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag is set first, so the refresh that follows rebuilds the list under the new
        // setting.
        ProjectConfig.setRemoveAdFeed(true);
        mViewModel.refresh()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Overloads the handler name above for AddAdStartFeed, clears the flag and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false);
        mViewModel.refresh()
    }
}
