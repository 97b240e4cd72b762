/*
 * Shows a paged three-column grid of wallpapers whose data comes from the view model's two
 * LiveData streams: refreshData replaces the whole list and moreData appends a page.
 * Pull-to-refresh clears the view model and reloads it, and load-more asks it for the next page.
 * Both callbacks store the RefreshLayout so the matching finish call can stop its indicator once
 * data arrives. Tapping a cell removes type-2 entries and opens the preview at the tapped item's
 * place in that filtered list. The ad-feed events flip a ProjectConfig flag: removal clears the
 * data and rebinds at once, while re-adding waits for the next onResume to reload.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.adapter.HotRecommendStaticWallpaperAdapter
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendStaticWallpaperFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseWallpaperModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.PreviewHelper
import unnamed.PreviewImageModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import unnamed.DisplayUtils

class HotRecommendStaticWallpaperFragment : BaseLazyFragment<HotRecommendStaticWallpaperFragmentViewModel, FragmentHotRecommendStaticWallpaperBinding>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Null until initView creates it, so every use goes through a null-checked call.
     */
    private var adapter: HotRecommendStaticWallpaperAdapter? = null
    /**
     * Taken from whichever refresh or load-more callback ran last; while it is null, showList and
     * appendList make no finish call.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Set by the AddAdStartFeed handler and consumed once by onResume.
     */
    private var reloadOnResume = false
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.clear()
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
        // Each lookup asks the attached adapter for the view type, so a type-2 item returns 3 of
        // the 3 columns and every other item takes one cell; before the adapter is attached the
        // type is null, which never equals 2.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // ad items take the whole row
                override fun getSpanSize(position: Int): Int {
                    return if (recyclerView.adapter?.getItemViewType(position) == 2) spanCount else 1
                }
            }
        }
        // Six dp is converted to pixels for the gap between cells.
        recyclerView.addItemDecoration(GridSpaceItemDecoration(DisplayUtils.dpToPx(6)))
        adapter = HotRecommendStaticWallpaperAdapter(mViewModel)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        // autoRefresh triggers onRefresh above, so the first load takes the same clear-and-reload
        // path and also sets refreshLayout.
        mDataBinding.refreshLayout.autoRefresh()
    }

    /**
     * 展示数据
     */
    private fun showList(list: List<MultiItemBean>) {
        // The empty view shows for an empty result and hides again once a result has data.
        if (list.size == 0) {//暂无数据
            mDataBinding.emptyView.visibility = View.VISIBLE
        } else {
            mDataBinding.emptyView.visibility = View.GONE
        }
        // setList replaces everything the adapter holds, including pages appended earlier by
        // load-more.
        adapter?.setList(list)
        refreshLayout?.finishRefresh()
    }

    /**
     * 展示更多数据
     */
    private fun appendList(list: List<MultiItemBean>) {
        // The new page goes after the existing items; the empty view is left as it is.
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val previewImageModelList = ArrayList<PreviewImageModel>()
        val wallpaperList = ArrayList<BaseWallpaperModel>()
        // Reads the adapter's current list; nothing happens if the adapter does not exist yet.
        val list = this.adapter?.data
        list?.let {
            val itemBean = list[position]
            val data = ArrayList<MultiItemBean>()
            // Type-2 items are dropped so that positions match the preview list. Example: list
            // [w0, ad, w1, w2] and a tap at position 3 give data [w0, w1, w2] and index 2.
            list.forEach { item ->
                val isAdNative = item.itemType == 2
                if (!isAdNative) {
                    data.add(item)
                }
            }
            // indexOf compares with equals, so if an equal item comes earlier, that earlier
            // position is used.
            val index = data.indexOf(itemBean)

            for (i in data.indices) {
                // Entries whose data is null are skipped; non-null data of another type makes this
                // cast throw.
                val wallpaper = data[i].data as BaseWallpaperModel?
                wallpaper?.let {
                    wallpaperList.add(wallpaper)
                    previewImageModelList.add(
                        PreviewImageModel(
                            it.id.toInt(),
                           2,
                            it.url
                        )
                    )
                }
            }
            PreviewHelper.startPreview(
                requireActivity(),
                previewImageModelList,
                false,
                index,
                 2,
                false
            )
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag is stored before the view model is cleared, then every row rebinds at once.
        ProjectConfig.setRemoveAdFeed(true)
        mViewModel.clear()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        // No reload happens here; onResume does it the next time the fragment resumes.
        reloadOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            // The flag is reset before reloading so that one event causes only one reload.
            reloadOnResume = false
            mViewModel.clear()
            mViewModel.reload()
        }
    }

}
