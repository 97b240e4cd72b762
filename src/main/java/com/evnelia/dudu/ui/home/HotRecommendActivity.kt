/*
 * Shows the hot ringtone list as a single spaced column with pull-to-refresh and load-more. A
 * tapped ringtone is played through the shared player before the play screen opens. initView
 * starts the player, builds the list and requests the first page at once. The view model's
 * firstPageList then replaces the adapter data and morePageList appends to it. The refresh layout
 * from the latest callback is kept so those observers can end its animation. Leaving through the
 * toolbar arrow or the back key both go through onBackPressed, which also advances the TaskChain
 * with CUSTOM_1.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.taskchain.TaskChain
import com.jallenia.ad.taskchain.TaskType
import com.jallenia.base.base.AdBaseActivity
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityHotRecommendBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.adapter.HotRecommendAdapter
import com.evnelia.dudu.ui.home.viewmodel.HotRecommendActivityViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.lifecycle.PlayerViewModel
import unnamed.DisplayUtils
import snow.player.audio.MusicItem
import unnamed.MoreSheetHelper
import unnamed.PlayerLauncher
import snow.player.playlist.Playlist

/**
 * 热门铃声
 */
class HotRecommendActivity :
    AdBaseActivity<HotRecommendActivityViewModel, ActivityHotRecommendBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private var adapter: HotRecommendAdapter? = null
    /**
     * Null until the user first pulls or reaches the end, so the first page requested in initView
     * finishes without touching it.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * True from a load-more request until its page is appended in handleLoadMore.
     */
    private var isLoadingMore = false

    override fun initView() {
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)

        mDataBinding.toolbar.titleText.text = "热门铃声"
        mDataBinding.toolbar.backView.setOnClickListener { onBackClick(it) }

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A transparent 10 dp divider only adds spacing between rows.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DisplayUtils.dpToPx(10))
                .color(Color.TRANSPARENT)
                .build()
        )
        // The more-sheet callback plays from the position captured when the sheet was opened,
        // using the same path as a row tap.
        adapter = HotRecommendAdapter(
            moreListener = { ringtone, position ->
                MoreSheetHelper.showMoreSheet(
                    requireContext(),
                    mDataBinding.recyclerView,
                    supportFragmentManager,
                    ringtone,
                    isCollected = false,
                    {
                        playFromPosition(position)
                    }
                )
            }
        )

        mDataBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }

        // The first page is requested before the refresh listeners are attached, so this load does
        // not go through onRefresh and has no layout to finish.
        mViewModel.refresh()
        mDataBinding.smartRefresh.setEnableRefresh(true)
        mDataBinding.smartRefresh.setOnRefreshListener(this)
        mDataBinding.smartRefresh.setOnLoadMoreListener(this)
    }

    override fun initDataObserver() {
        mViewModel.firstPageList.observe(this@HotRecommendActivity) { list ->
            handleFirstPageLoad(list)
        }
        mViewModel.morePageList.observe(this@HotRecommendActivity) { list ->
            handleLoadMore(list)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_hot_recommend

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    private fun handleFirstPageLoad(list: List<MultiItemBean>) {
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        // clearAdViewCache runs before each replacement of the list, not before load-more appends.
        adapter?.clearAdViewCache()
        adapter?.setList(list)
        refreshLayout?.finishRefresh()
    }

    private fun handleLoadMore(list: List<MultiItemBean>) {
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
        // Reset only here, once a load-more page has arrived.
        isLoadingMore = false
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playFromPosition(position)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun startPlayback(
        id: String?,
        index: Int,
        ringtones: List<RingtoneBean>
    ) {
        // Each ringtone becomes one MusicItem in list order; duration and play count are parsed
        // from strings and fall back to 0 when null or not numeric.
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
        // index must match the order of ringtones, which playFromPosition keeps by building both
        // from the same filtered list.
        playerViewModel.setPlaylist(playlist, index, true)
        val playIntent = Intent(requireContext(), PlayMusicActivity::class.java)
        playIntent.putExtra("ID", id ?: "")
        startActivity(playIntent)
    }

    private fun playFromPosition(position: Int) {
        val ringtones = ArrayList<RingtoneBean>()
        // Returns quietly if the adapter has not been created yet.
        val multiList = adapter?.data ?: return
        val item = multiList[position]
        // Rows of type 2 are not ringtones and cannot be played.
        if (item.itemType == 2) return
        val ringtone = item.data as RingtoneBean

        // The playlist leaves out type-2 rows, so the position is remapped: rows [A, X(type 2), B]
        // tapped at 2 give nonAdList [A, B] and currentIndex 1.
        val nonAdList = multiList.filter { it.itemType != 2 }
        val currentIndex = nonAdList.indexOf(item)
        nonAdList.forEach { row ->
            row.data?.let { data -> ringtones.add(data as RingtoneBean) }
        }
        startPlayback(ringtone.id, currentIndex, ringtones)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, then the TaskChain is advanced with CUSTOM_1 using this activity.
        TaskChain.nextTask(requireActivity(), TaskType.CUSTOM_1)
    }

    // OnRefreshListener implementation
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
        // The flag is set after the request is issued.
        isLoadingMore = true
    }
}
