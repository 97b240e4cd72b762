/*
 * Shows a paged three-column grid of video wallpapers. It reuses the static-wallpaper layout and
 * binding but uses a trends adapter and view model. Refresh resets the view model's page and
 * reloads, load-more requests the next page, and the refreshData and moreData observers replace or
 * append the list before stopping the indicator of the stored RefreshLayout. A tap drops type-2
 * entries, splits the remaining videos into three parallel arrays and launches VideoBrowseActivity
 * at the tapped video's index. The ad-feed events store a ProjectConfig flag: removal clears and
 * rebinds right away, while re-adding defers a reload to onResume.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.adapter.HotRecommendTrendsWallpaperAdapter
import com.evnelia.dudu.ui.newwallpaper.avtivity.VideoBrowseActivity
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendTrendsWallpaperFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.NewestVideoModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import unnamed.DisplayUtils

class HotRecommendTransWallpaperFragment : BaseLazyFragment<HotRecommendTrendsWallpaperFragmentViewModel, FragmentHotRecommendStaticWallpaperBinding>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initView; null before that, so each use is null-checked.
     */
    private var adapter: HotRecommendTrendsWallpaperAdapter? = null
    /**
     * Remembers the layout from the last refresh or load-more callback so the observers can end
     * that same indicator.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Raised only by the AddAdStartFeed handler and cleared the first time onResume sees it.
     */
    private var reloadOnResume = false
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        // Here the page is reset rather than clear being called, unlike the event and onResume
        // paths, which call clear before reload.
        mViewModel.resetPage()
        mViewModel.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_recommend_static_wallpaper
    }

    override fun initDataObserver() {
        mViewModel.refreshData.observe(this) {
            showList(it)
        }
        mViewModel.moreData.observe(this) {
            appendList(it)
        }
    }

    override fun initView() {
        val recyclerView = mDataBinding.recyclerView
        val spanCount = 3
        // With 3 columns, an item whose view type is 2 gets all 3 spans and fills its row, while
        // the others take one cell each.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // ad items take the whole row
                override fun getSpanSize(position: Int): Int {
                    return if (recyclerView.adapter?.getItemViewType(position) == 2) spanCount else 1
                }
            }
        }
        recyclerView.addItemDecoration(GridSpaceItemDecoration(DisplayUtils.dpToPx(6)))
        adapter = HotRecommendTrendsWallpaperAdapter(mViewModel)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // Load-more is switched on explicitly before its listener is attached.
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        // autoRefresh fires onRefresh, so the first lazy load also captures refreshLayout for the
        // finish calls.
        mDataBinding.refreshLayout.autoRefresh()
    }

    private fun showList(list: List<MultiItemBean>) {
        // An empty first page shows the empty view; a first page with data hides it again.
        if (list.size == 0) {//暂无数据
            mDataBinding.emptyView.visibility = View.VISIBLE
        } else {
            mDataBinding.emptyView.visibility = View.GONE
        }
        // setList drops every earlier page, so after a refresh the grid holds only this result.
        adapter?.setList(list)
        refreshLayout?.finishRefresh()
    }

    private fun appendList(list: List<MultiItemBean>) {
        // The page is appended without touching the empty view, so an empty extra page changes
        // nothing visible besides ending the load-more indicator.
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val videoFileList = ArrayList<String>()

        val imgUrlList = ArrayList<String>()

        val videoKeyList = ArrayList<String>()

        // Works on the adapter's live list; when the adapter is null, no screen is launched.
        val list = this.adapter?.data
        list?.let {
            val itemBean = list[position]
            val data = ArrayList<MultiItemBean>()
            // Type-2 entries are removed so the launch index counts only videos. Example: [v0, ad,
            // v1] with a tap at position 2 gives data [v0, v1] and index 1.
            list.forEach { item ->
                val isAdNative = item.itemType == 2
                if (!isAdNative) {
                    data.add(item)
                }
            }
            // If an equal item comes earlier in data, indexOf returns that earlier position.
            val index = data.indexOf(itemBean)

            val wallpaperList = ArrayList<NewestVideoModel>()
            // The three arrays are filled in the same step, so position i in each one refers to
            // the same video; null data adds nothing to any of them.
            data.forEachIndexed { _, resInfo ->
                val wallpaper = resInfo.data as NewestVideoModel?
                wallpaper?.let {
                    wallpaperList.add(wallpaper)

                    videoFileList.add(wallpaper.videoUrl)
                    imgUrlList.add(wallpaper.imageUrl)
                    videoKeyList.add(wallpaper.id)
                }
            }

            // The host activity must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            VideoBrowseActivity.launch(
                requireActivity() as AppCompatActivity,
                videoFileList.toTypedArray(),
                imgUrlList.toTypedArray(),
                videoKeyList.toTypedArray(),
                index
            )

        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag is stored before clearing, and notifyDataSetChanged then rebinds every visible
        // row in one pass.
        ProjectConfig.setRemoveAdFeed(true)
        mViewModel.clear()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        // The handler only marks a pending reload; the data stays until the fragment resumes.
        reloadOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            // Clearing the flag first means later resumes do not reload again until another
            // AddAdStartFeed arrives.
            reloadOnResume = false
            mViewModel.clear()
            mViewModel.reload()
        }
    }

}
