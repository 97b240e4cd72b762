/*
 * Shows the recently played list in a two-column grid and turns a tap on an entry into a player
 * playlist. initView starts the player, sets up the grid, builds the adapter and then asks the
 * view model to load the list, and initDataObserver pushes each loaded list into that adapter. A
 * row tap and the detail action of the adapter callback's sheet both go through playAtPosition.
 * playAtPosition drops header rows (itemType 2) and rows without data, and playPlaylist gives the
 * rest to the player starting at the tapped entry, then opens PlayMusicActivity.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.AdBaseActivity
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityRecentlyListenedBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.RecentlyListenedAdapter
import com.evnelia.dudu.ui.mine.viewmodel.RecentlyRingActivityViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import snow.player.lifecycle.PlayerViewModel
import unnamed.MoreSheetHelper
import unnamed.PlayerLauncher
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

class RecentlyListenedActivity :
    AdBaseActivity<RecentlyRingActivityViewModel, ActivityRecentlyListenedBinding >() {
    /**
     * Stays null until initView assigns it, so every adapter?. call made before then does nothing;
     * the span lookup reads it through getAdapter.
     */
    private var adapter: RecentlyListenedAdapter? = null
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.activity_recently_listened

    /**
     * An empty list swaps in the shared empty layout, and a non-empty one removes it; either way
     * setList replaces the adapter's whole data with the new list.
     */
    override fun initDataObserver() = mViewModel.list.observe(this) {
        if(it.isEmpty()){
            adapter?.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter?.removeEmptyView()
        }
        adapter?.setList(it)
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.toolbar.titleText.text = "最近播放"

        mDataBinding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.recycleView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // While the adapter is null or the type is anything but 1, the when falls to
                    // else, so such rows fill both columns; two type-1 items side by side share
                    // one row.
                    override fun getSpanSize(position: Int): Int {
                        // 类型 1 占一列，其余占满整行
                        return when (this@RecentlyListenedActivity.getAdapter()?.getItemViewType(position)) {
                            1 -> 1
                            else -> 2
                        }
                    }
                }

            // The callback rebuilds the tapped entry as a RingtoneBean: duration and play count
            // become strings, album goes into desc, and the entry itself is kept in data. toDetail
            // reuses the same position that a plain row tap would use.
            this@RecentlyListenedActivity.adapter = RecentlyListenedAdapter(mViewModel, { item,position ->
                val ringtoneBean = RingtoneBean(
                    id = item.musicId,
                    url = item.uri,
                    iconUrl = item.iconUri,
                    musicName = item.title,
                    singer = item.artist,
                    duration = item.duration.toString(),
                    playCount = item.playCount.toString(),
                    desc = item.album,
                    isCrbt = false, data = item
                )
                MoreSheetHelper.showMoreSheet(this@RecentlyListenedActivity, mDataBinding.recycleView,
                    supportFragmentManager, ringtoneBean, false, toDetail = {
                    playAtPosition(position)
                })
            })
            this.adapter = this@RecentlyListenedActivity.adapter

            // Runs after the adapter is attached, so the list the observer receives always has an
            // adapter to land in.
            mViewModel.loadList()

            initListener()
        }

    }

    fun getAdapter(): RecentlyListenedAdapter? {
        return adapter
    }

    private fun initListener(){
        adapter?.setOnItemClickListener { adapter, view, i ->
            playAtPosition(i)
        }
    }

    /**
     * 在最近播放列表中点击某个项时：把列表的所有项作为播放列表一次性设置给播放器，
     * 并从被点击项开始播放，然后打开 PlayMusicActivity。
     * 忽略被标记为分隔标题（itemType == 2）的项。
     */
    private fun playAtPosition(position: Int) {
        val allItems = mutableListOf<RingHistoryEntity>()
        // With no adapter there is nothing to play, so it returns quietly; position must be a
        // valid index into the adapter data.
        val adapterData = adapter?.data ?: return
        val itemObj = adapterData[position]
        if (itemObj.itemType == 2) {
            // 标题项不作为播放目标，忽略
            return
        }

        // Every non-header row is expected to carry a RingHistoryEntity in data.
        val clicked = itemObj.data as RingHistoryEntity

        val list = adapterData.filterNot { it.itemType == 2 || it.data == null }
        // Example: adapter rows [header, A, B, header, C] with C tapped at position 4 give list
        // [A, B, C] and clickedIndex 2.
        val clickedIndex = list.indexOf(itemObj)
        // Items whose data is null are left out of the filtered list above as well, so
        // clickedIndex lines up with allItems.
        list.forEach { bean ->
            bean.data?.let { allItems.add(it as RingHistoryEntity) }
        }
        playPlaylist(clicked, clickedIndex, allItems)
    }

    private fun playPlaylist(item: RingHistoryEntity, itemPosition: Int, list: List<RingHistoryEntity>) {

        val playlistBuilder = Playlist.Builder()
        for (e in list) {
            // Each history entry is copied field by field into a MusicItem, so the playlist order
            // matches the filtered adapter order.
            val song = MusicItem.Builder()
                .setMusicId(e.musicId)
                .setTitle(e.title)
                .setArtist(e.artist)
                .setAlbum(e.album)
                .setDuration(e.duration)
                .autoDuration()
                .setPlayCount(e.playCount)
                .setUri(e.uri)
                .setIconUri(e.iconUri)
                .build()
            playlistBuilder.append(song)

        }
        val playlist = playlistBuilder.build()

        // 设置播放列表并从该位置开始播放
        playerViewModel.setPlaylist(playlist, itemPosition, true)

        // The tapped entry's musicId goes to the player screen under the "ID" extra.
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java).apply {
            putExtra("ID", item.musicId)
        })
    }

    override fun statusBarIsDark(): Boolean {
        return true
    }

    /**
     * Hands the toolbar's status bar view to the base activity.
     */
    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
