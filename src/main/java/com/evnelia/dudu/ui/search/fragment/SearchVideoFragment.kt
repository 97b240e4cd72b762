/*
 * Shows video search results for a keyword in a two-column grid and opens a preview of a tapped
 * video. initView passes the keyword from the arguments to the view model, lazyLoadData fetches
 * the first page, and pull-to-refresh and load-more also call the view model. Its two LiveData
 * lists come back through the observers into the adapter. A tap passes every row not of type 2,
 * plus the tapped video's position among them, to the preview screen.
 */
package com.evnelia.dudu.ui.search.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentSearchVideoBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.search.adapter.SearchVideoAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchVideoFragmentViewModel
import com.evnelia.dudu.view.decoration.GridDividerItemDecoration
import snow.player.lifecycle.PlayerViewModel
import unnamed.DisplayUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchVideoFragment : BaseLazyFragment<SearchVideoFragmentViewModel, FragmentSearchVideoBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    private var adapter: SearchVideoAdapter? = null
    private var refreshLayout: RefreshLayout? = null

    /**
     * Assigned at the start of initView, and reading it earlier throws.
     */
    private lateinit var playerViewModel: PlayerViewModel

    companion object SearchVideoFactory {
    }

    /**
     * Kept so the observers can end the animation, and it stays null during the first lazy load.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_video
    }

    override fun initDataObserver() {
        // Replaces all rows and shows the empty layout when nothing matched.
        mViewModel.refreshList.observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.search_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }
        // Appends the next page after the current rows.
        mViewModel.loadMoreList.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        // Must come before startPlayer, which receives this instance.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        val keyword = arguments?.getString("keyword") ?: ""
        mViewModel.setKeywords(keyword)

        mDataBinding.recyclerView.let { recycler ->
            val layoutManager = GridLayoutManager(requireContext(), 2).also { layoutManager ->
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the adapter from the RecyclerView, which gets it a few lines
                        // below; type 2 rows fill both spans and every other row takes one.
                        return if (recycler.adapter?.getItemViewType(position) == 2) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            recycler.layoutManager = layoutManager
            // The divider uses the same two columns as the span count, with both spacings set to
            // 10 dp.
            recycler.addItemDecoration(GridDividerItemDecoration(2, DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(10)))
            adapter = SearchVideoAdapter(mViewModel).also {
                recycler.adapter = it
            }
        }

        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val dataList = (adapter.data as List<MultiItemBean>)
                val data = dataList[position]
                // items of type 2 are not videos and are skipped
                if (data.itemType == 2) {
                    return
                }
                // Positions are recounted without type 2 rows: in [X, V1, V2] with X of type 2,
                // tapping V2 at position 2 sends index 1 with the list [V1, V2].
                val realList = (dataList.filter { it.itemType != 2 })
                val index = realList.indexOf(data)
                val videoList = realList.map { it.data as VideoBean }
                // The videos are copied into an ArrayList for the preview call.
                CallPreviewActivity.startActivity(requireContext(), index, ArrayList(videoList))
            }

        })
    }

    /**
     * Runs the first fetch on lazy load, and since no refresh layout is held yet, the observer's
     * finishRefresh call does nothing.
     */
    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
    }


}
