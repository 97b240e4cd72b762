/*
 * Shows one ranked list of ringtones as a two-column grid with pull-to-refresh and load-more. A
 * tapped row becomes a playlist that is handed to the shared player before the play screen opens.
 * The list id given to create is stored in the arguments and passed to the view model in initView.
 * lazyLoadData and onRefresh then request the first page, whose LiveData result replaces the
 * adapter data, while load-more results are appended. The refresh layout from each listener
 * callback is kept so the observers can end its animation. Two EventBus events toggle
 * ProjectConfig.removeAdFeed, and the add event only marks a reload that runs on the next
 * onResume.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentHomeVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.adapter.HomeVpListAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import snow.player.audio.MusicItem
import unnamed.MoreSheetHelper
import unnamed.PlayerLauncher
import snow.player.playlist.Playlist

class HomeVpFragment : BaseLazyFragment<HomeVpFragmentViewModel, FragmentHomeVpBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object Factory {
        /**
         * The id is the only argument; initView reads it back under the same "id" key and falls
         * back to an empty string when it is missing.
         */
        fun create(id: String): HomeVpFragment {
            return HomeVpFragment().apply {
                arguments = Bundle().apply { putString("id", id) }
            }
        }
    }

    override fun regEvent(): Boolean = true

    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private var adapter: HomeVpListAdapter? = null
    /**
     * Set by whichever refresh or load-more callback fired last; it stays null until the user
     * first pulls, so results loaded by lazyLoadData or onResume skip the finish calls through the
     * safe call.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Set by the AddAdStartFeed event and cleared by onResume, which defers the reload until this
     * fragment resumes.
     */
    private var pendingRefresh = false

    override fun getLayoutId(): Int = R.layout.fragment_home_vp

    override fun initDataObserver() {
        mViewModel.firstPageList.observe(this@HomeVpFragment) { list ->
            handleFirstPageLoad(list)
        }
        mViewModel.morePageList.observe(this@HomeVpFragment) { list ->
            handleLoadMore(list)
        }
    }

    /**
     * An empty first page shows the shared empty layout and a non-empty one removes it; either way
     * the list replaces, rather than extends, the adapter data.
     */
    private fun handleFirstPageLoad(list: List<MultiItemBean>) {
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.setList(list)
        refreshLayout?.finishRefresh()
    }

    /**
     * Load-more pages are appended to the existing rows; an empty page appends nothing but still
     * ends the footer animation.
     */
    private fun handleLoadMore(list: List<MultiItemBean>) {
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playFromPosition(position)
    }

    private fun startPlayback(
        id: String?,
        index: Int,
        ringtones: List<RingtoneBean>
    ) {
        // Each ringtone becomes one MusicItem in list order; duration and play count arrive as
        // strings and become 0 when null or not numeric, so "12a" gives 0.
        val builder = Playlist.Builder()
        ringtones.forEach { t ->
            builder.append(
                MusicItem.Builder()
                    .setMusicId(t.id)
                    .setTitle(t.musicName)
                    .setArtist(t.singer)
                    .setAlbum(t.desc)
                    .setDuration(t.duration?.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(t.playCount?.toIntOrNull() ?: 0)
                    .setUri(t.url)
                    .setIconUri(t.iconUrl)
                    .build()
            )
        }
        val playlist = builder.build()
        // index must point into the same order as ringtones, which playFromPosition keeps by
        // building both from one filtered list.
        playerViewModel.setPlaylist(playlist, index, true)
        val playIntent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string, so the extra is always present.
        playIntent.putExtra("ID", id ?: "")
        startActivity(playIntent)
    }

    private fun playFromPosition(position: Int) {
        val ringtones = ArrayList<RingtoneBean>()
        // Returns quietly if the adapter has not been created yet.
        val multiList = adapter?.data ?: return
        val item = multiList[position]
        // Rows of type 2 are not ringtones, so tapping them plays nothing.
        if (item.itemType == 2) return
        val ringtone = item.data as RingtoneBean
        // The playlist leaves out type-2 rows, so the adapter position is remapped: with rows [A,
        // X(type 2), B, C], a tap on position 2 gives nonAdList [A, B, C] and currentIndex 1.
        val nonAdList = multiList.filter { it.itemType != 2 }
        val currentIndex = nonAdList.indexOf(item)
        nonAdList.forEach { row ->
            row.data?.let { data -> ringtones.add(data as RingtoneBean) }
        }
        startPlayback(ringtone.id, currentIndex, ringtones)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Flips the shared flag and clears the view model's cached views, then redraws the current
        // rows without fetching a new page.
        ProjectConfig.removeAdFeed = true
        mViewModel.clearViews()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        // Only the flags change here; the list is rebuilt in onResume because pendingRefresh is
        // now set.
        ProjectConfig.removeAdFeed = false
        pendingRefresh = true
    }

    // OnRefreshListener implementation
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun initView() {
        // The rank id must be set before the first refresh, which lazyLoadData issues later.
        mViewModel.setRankId(arguments?.getString("id") ?: "")
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        (mDataBinding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // View type 1 fills one of the two spans and any other type fills a whole row, so
                // types [1, 1, 2, 1] lay out as a pair, then a full-width row, then a half-width
                // cell.
                override fun getSpanSize(position: Int): Int {
                    return if (adapter?.getItemViewType(position) == 1) {
                        1
                    } else {
                        2
                    }
                }
            }

        // The more-sheet callback plays from the position captured when the sheet was opened,
        // using the same path as a row tap.
        adapter = HomeVpListAdapter({ ringtone, position ->
            MoreSheetHelper.showMoreSheet(
                requireContext(),
                mDataBinding.recyclerView,
                childFragmentManager,
                ringtone,
                isCollected = false,
                {
                    playFromPosition(position)
                }
            )
        }, mViewModel)

        mDataBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }

        mDataBinding.smartRefresh.setEnableRefresh(true)
        mDataBinding.smartRefresh.setOnRefreshListener(this)
        mDataBinding.smartRefresh.setOnLoadMoreListener(this)

    }

    override fun onResume() {
        super.onResume()
        // Cached views are cleared before the refresh so the reloaded first page is built from
        // scratch.
        if (pendingRefresh) {
            pendingRefresh = false
            mViewModel.clearViews()
            mViewModel.refresh()
        }
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }
}
