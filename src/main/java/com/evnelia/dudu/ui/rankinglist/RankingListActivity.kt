/*
 * Shows the ranking list for the RankingTypeEnum passed in the "type" extra. The view model's
 * listData replaces the rows and its moreListData appends rows; pull-to-refresh and load-more
 * trigger these reloads. Tapping a row, or the play action in a row's more sheet, builds a
 * playlist from every row whose itemType is not 2. It hands that playlist to PlayerViewModel and
 * opens PlayMusicActivity. The refresh callbacks store their RefreshLayout so the observers can
 * stop the matching refresh or load-more animation when data arrives.
 */
package com.evnelia.dudu.ui.rankinglist

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.AdBaseActivity
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivityRankingListBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.rankinglist.adapter.RankListActivityAdapter
import com.evnelia.dudu.ui.rankinglist.viewmodel.RankingLisActivityViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.lifecycle.PlayerViewModel
import unnamed.DisplayUtils
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher
import unnamed.MoreSheetHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RankingListActivity :
    AdBaseActivity<RankingLisActivityViewModel, ActivityRankingListBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {
    private var adapter: RankListActivityAdapter? = null
    /**
     * Holds the layout from the last refresh or load-more callback. It is shared by both
     * observers, so each one finishes on whichever layout last started a request.
     */
    private var refreshLayout: RefreshLayout? = null
    /**
     * Scoped to this activity. It is created on first access, which is the startPlayer call in
     * initView.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ranking_list
    }

    override fun initDataObserver() {
        mViewModel.listData.observe(this) { list ->
            updateListData(list)
        }
        mViewModel.moreListData.observe(this){ list->
            appendListData(list)
        }
    }

    override fun initView() {
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        // If the extra is missing or is not a RankingTypeEnum, this cast throws. The companion
        // startActivity is the launch path that puts the extra.
        val type = intent.getSerializableExtra("type") as RankingTypeEnum
        mViewModel.setRankingType(type)
        mDataBinding.tvTitle.text = type.title
        mDataBinding.ivBack.setOnClickListener {
            onBackClicked(it)
        }

        // Only these three types get their own header background. Any other type keeps the
        // layout's default.
        when (type) {
            RankingTypeEnum.RE_GE -> {
                mDataBinding.viewTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_1)
            }

            RankingTypeEnum.XIN_GE -> {
                mDataBinding.viewTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_2)
            }

            RankingTypeEnum.DOU_YIN -> {
                mDataBinding.viewTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_3)
            }

            else -> {}
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.titleBar).init()
        mDataBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recycleView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DisplayUtils.dpToPx(10))
                .color(0)
                .build()
        )
        // The more sheet's play action plays the same adapter position as a plain row click.
        adapter = RankListActivityAdapter { bean, position ->
            MoreSheetHelper.showMoreSheet(
                this,
                mDataBinding.recycleView,
                supportFragmentManager,
                bean,
                false,
                {
                    playRingtoneAt(position)
                }
            )
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        mDataBinding.recycleView.adapter = adapter
        mDataBinding.smartRefreshLayout.setEnableLoadMore(true)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this)
        // This first load runs before any refresh callback, so refreshLayout is still null when
        // its result arrives.
        mViewModel.refresh()
    }

    private fun updateListData(list: List<MultiItemBean>) {
        // An empty result shows the shared empty layout. Any non-empty result takes it away again.
        if (list.isEmpty()) {
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.clearAdViews()
        adapter?.setList(list)
        // refreshLayout is null until onRefresh or onLoadMore has run, so the first load from initView finishes
        // nothing here.
        refreshLayout?.finishRefresh()
    }
    /**
     * A page is appended even when it is empty, so an empty page only stops the load-more
     * animation.
     */
    private fun appendListData(list: List<MultiItemBean>){
        adapter?.addData(list)
        refreshLayout?.finishLoadMore()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        playRingtoneAt(position)
    }

    /**
     * Converts each bean to a MusicItem in list order. Durations or play counts that are not
     * numbers become 0. The queue starts at defaultSongIndex, and a null song id is passed on as
     * an empty "ID" extra.
     */
    private fun playRingtoneList(
        defaultSongId: String?,
        defaultSongIndex: Int,
        list: List<RingtoneBean>
    ) {
        val queueBuilder = Playlist.Builder()
        list.forEach {
            val mediaItem = MusicItem.Builder()
                .setMusicId(it.id)
                .setTitle(it.musicName)
                .setArtist(it.singer)
                .setAlbum(it.desc)
                .setDuration(it.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                .setUri(it.url)
                .setIconUri(it.iconUrl)
                .build()
            queueBuilder.append(mediaItem)
        }
        val queue = queueBuilder.build()
        playerViewModel.setPlaylist(queue, defaultSongIndex, true)
        val intentStart = Intent(requireContext(), PlayMusicActivity::class.java)
        intentStart.putExtra("ID", defaultSongId ?: "")
        startActivity(intentStart)
    }

    /**
     * The position counts all adapter rows, including itemType 2 rows, so the start index is
     * recomputed within the filtered list. Example: rows [A, type-2, B] and a tap at position 2
     * give the filtered list [A, B], index 1, so playback starts at B. An out-of-range position
     * makes list.get throw.
     */
    private fun playRingtoneAt(position: Int) {
        val list = adapter?.data ?: return
        val bean = list.get(position)
        // itemType 为 2 的条目不参与播放
        if (bean.itemType != 2) {
            // Rows that are not type 2 are expected to carry a RingtoneBean. Any other payload
            // throws ClassCastException.
            val data = bean.data as RingtoneBean
            val playList = arrayListOf<RingtoneBean>()
            list.filter {
                it.itemType != 2
            }.run {
                // indexOf matches by equals, so if equal beans appear twice the first one wins.
                val index = this.indexOf(bean)
                this.forEach {
                    val rowData = it.data
                    if (rowData != null) {
                        playList.add(rowData as RingtoneBean)
                    }
                }
                playRingtoneList(data.id, index, playList)
            }
        }
    }

    companion object {
        /**
         * Stores the enum as a Serializable extra under the "type" key that initView reads back.
         */
        fun startActivity(context: Context, type: RankingTypeEnum) {
            val intent = Intent(context, RankingListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }
}
