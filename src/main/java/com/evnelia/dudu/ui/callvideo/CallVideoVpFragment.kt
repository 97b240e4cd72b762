/*
 * Shows one category's videos in a two-column grid with pull-to-refresh and load-more. The
 * category id goes from the arguments into the ViewModel. lazyLoadData starts autoRefresh, whose
 * onRefresh callback calls mViewModel.refresh. getItems then replaces the list and ends the
 * refresh, and getMoreItems appends a page and ends load-more. Tapping a video opens
 * CallPreviewActivity with the videos in the list. Two EventBus events flip the feed-ad setting in
 * ProjectConfig and reload the list.
 */
package com.evnelia.dudu.ui.callvideo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.adapter.CallVideoAdapter
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoVpFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerLauncher
import unnamed.DisplayUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe

/**
 * 来电视频子 Fragment，列表通过 [initDataObserver] 观察 ViewModel。
 */
class CallVideoVpFragment : AdBaseLazyFragment<CallVideoVpFragmentViewModel, FragmentCallVideoVpBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    private var adapter: CallVideoAdapter? = null
    /**
     * Set only in onRefresh, so the observers' finishRefresh and finishLoadMore calls are skipped
     * until a refresh callback has run. Load-more finishing also goes through this saved
     * reference.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Scoped to this fragment and created on first access, which is the startPlayer call in
     * initVar.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(
            PlayerViewModel::class.java
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_video_vp

    override fun initVar() {
        super.initVar()
        PlayerLauncher.startPlayer(requireContext(),playerViewModel)
    }

    override fun initView() {
        // A missing id becomes an empty string, not null.
        val categoryId = arguments?.getString(ARG_CATEGORY_ID).orEmpty()
        mViewModel.setCategoryId(categoryId)

        val recyclerView = mDataBinding.recyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        recyclerView.layoutManager = gridLayoutManager
        val decoration = GridSpaceItemDecoration(DisplayUtils.dpToPx(10))
        recyclerView.addItemDecoration(decoration)
        // 类型为 2 的条目占满整行，其余按单列排布
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is read each time a layout pass runs. While there is no adapter, the
                // type is null and the item takes one span. For example, type 2 takes both of the
                // 2 spans (the whole row), and any other type takes half a row.
                val itemType = recyclerView.adapter?.getItemViewType(position)
                return if (itemType == 2) SPAN_COUNT else 1
            }
        }
        adapter = CallVideoAdapter(this, mViewModel)
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener { adapter, _, position ->
            @Suppress("UNCHECKED_CAST")
            val multiItemList = adapter.data as List<VideoMultiItem>
            val clickedItem = multiItemList[position]
            // Worked example: the items are [video A, a type-2 item, video B] and B at position 2
            // is tapped. The filtered list is [A, B], so the index is 1. Tapping a type-2 item
            // gives -1.
            val videoList = multiItemList
                .filter { it.itemType != 2 && it.videoBean != null }
            val videoIndex = videoList.indexOf(clickedItem)
            // Items with no videoBean were dropped before the index was taken, so the index
            // matches this list.
            val videoBeanList = videoList.mapNotNull { it.videoBean }
            CallPreviewActivity.startActivity(
                context = requireContext(),
                index = videoIndex,
                videoList = ArrayList(videoBeanList),
            )
        }
    }

    override fun initDataObserver() {
        mViewModel.getItems().observe(this) { list ->
            if (list.isEmpty()) {
                // An empty result shows the shared empty layout, and a non-empty one removes it.
                // Either way the whole list is then replaced.
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }

        mViewModel.getMoreItems().observe(this) {
            // Appends the next page after the current items, without replacing them.
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun lazyLoadData() {
        // The first load goes through the refresh layout, which calls onRefresh, instead of calling
        // the ViewModel directly.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadNextPage()
    }

    companion object {
        private const val ARG_CATEGORY_ID = "id"
        private const val SPAN_COUNT = 2

        fun newInstance(id: String, enabled: Boolean): CallVideoVpFragment =
            CallVideoVpFragment().apply {
                arguments = Bundle().apply { putString(ARG_CATEGORY_ID, id) }
            }
    }

    /**
     * Both handlers share one name and differ only by event type. EventBus picks the handler by
     * parameter type and runs it on the main thread. This one turns the feed-ad removal flag on
     * and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed)  {
        ProjectConfig.setRemoveAdFeed(true)
        mViewModel.refresh()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed)  {
        // Turns the feed-ad removal flag off and reloads the list from the first page.
        ProjectConfig.setRemoveAdFeed(false)
        mViewModel.refresh()

    }

    override fun regEvent(): Boolean  = true
}
