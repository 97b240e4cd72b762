/*
 * Shows favorite videos in a two-column grid whose span sizes come from HeaderSpanSizeLookup, with
 * pull-to-refresh and load-more passed to FavoriteVideoFragmentViewModel. Its first-page LiveData
 * replaces the rows and its next-page LiveData appends them. A tap on any row other than itemType
 * 2 opens CallPreviewActivity with every listed video and the tapped one's index among them. A
 * FavoriteEvent of type 2 reloads the first page.
 */
package com.evnelia.dudu.ui.mine.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentFavoriteVideoBinding
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.classify.HeaderSpanSizeLookup
import com.evnelia.dudu.ui.mine.adapter.FavoriteVideoAdapter
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteVideoFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.PlayerLauncher
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FavoriteVideoFragment :
    BaseLazyFragment<FavoriteVideoFragmentViewModel, FragmentFavoriteVideoBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * Set by the refresh and load-more callbacks so the observers can finish the matching spinner;
     * it is null before the first pull, and finishing is then skipped.
     */
    private var refreshLayout: RefreshLayout? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int = R.layout.fragment_favorite_video

    private var adapter: FavoriteVideoAdapter? = null

    private lateinit var playerViewModel: PlayerViewModel

    override fun initDataObserver() {
        // An empty first page shows the empty layout and still clears the rows through setList.
        mViewModel.firstPageLiveData.observe(this) { list ->
            if (list.isEmpty()) adapter?.setEmptyView(R.layout.common_empty_layout) else adapter?.removeEmptyView()
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }
        mViewModel.nextPageLiveData.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        // 启动播放器
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

        mDataBinding.run {
            val mgr = GridLayoutManager(requireContext(), 2).also {
                recycleView.layoutManager = it
            }
            // The lookup is built with the same column count of 2 as the layout manager, so the
            // two numbers must change together.
            mgr.spanSizeLookup = HeaderSpanSizeLookup(recycleView, 2)
            adapter = FavoriteVideoAdapter(mViewModel).also {
                recycleView.adapter = it
            }
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener(this@FavoriteVideoFragment)
            refreshLayout.setOnLoadMoreListener(this@FavoriteVideoFragment)

            adapter?.setOnItemClickListener { adapter, view, position ->

                val data = adapter.data as List<MultiItemBean>
                // Taps on itemType 2 rows do nothing; for any other row, rows of that type are
                // removed so that positions match the list passed on.
                if (data[position].itemType != 2) {
                    val newList = data.mapNotNull {
                        if (it.itemType == 2) {
                            return@mapNotNull null
                        }
                        it
                    }

                    // Each remaining row's data is cast to VideoBean, so videoList lines up index
                    // for index with newList.
                    val videoList = newList.mapNotNull {
                        it.data as VideoBean
                    }
                    // For rows [itemType 2, V1, V2] and a tap at position 2, newList is [V1, V2]
                    // and newPosition is 1; indexOf uses equals, so if two rows are equal the
                    // first one wins.
                    val newPosition = newList.indexOf(data[position])

                    // 跳转到视频预览界面
                    CallPreviewActivity.startActivity(
                        requireContext(),
                        newPosition,
                        ArrayList(videoList)
                    )
                }
            }
        }
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvent) {
        // Only type 2 events reload this list, delivered on the main thread as the annotation
        // asks.
        if (event.type == 2) mViewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun regEvent(): Boolean {
        return true
    }
}
