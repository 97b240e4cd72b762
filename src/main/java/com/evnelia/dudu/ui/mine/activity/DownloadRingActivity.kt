/*
 * Lists downloaded ringtones in a grid and plays a chosen one by building a playlist from every
 * playable row and opening PlayMusicActivity. initView creates the PlayerViewModel and the
 * adapter, sets the span rule, then asks the view model to load the list. listLiveData refills the
 * adapter and toggles the empty view. A row tap and the more sheet's toDetail action both go
 * through playEntity, which drops type-2 rows and maps the adapter position onto the filtered list
 * before startPlayback hands it to setPlaylist.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.jallenia.base.base.AdBaseActivity
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityDownloadRingBinding
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.DownRingAdapter
import com.evnelia.dudu.ui.mine.viewmodel.DownloadRingActivityViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity

import snow.player.lifecycle.PlayerViewModel

import snow.player.audio.MusicItem
import unnamed.MoreSheetHelper
import snow.player.playlist.Playlist
import unnamed.PlayerLauncher

class DownloadRingActivity : AdBaseActivity<DownloadRingActivityViewModel, ActivityDownloadRingBinding>() {
    /**
     * Nullable until initView builds it. Every use goes through ?. so that callbacks running
     * earlier do nothing instead of crashing.
     */
    var adapter: DownRingAdapter? = null
    private lateinit var playerViewModel: PlayerViewModel
    override fun statusBarIsDark(): Boolean {
        return true
    }

    private fun initListener() {
        adapter?.setOnItemClickListener { _, _, position ->
            val multiItemBean = adapter?.data?.getOrNull(position)
            // Rows whose data is not a RingDownloadEntity are ignored.
            playEntity(multiItemBean?.data as? RingDownloadEntity ?: return@setOnItemClickListener,position)

        }
    }
    /**
     * list order becomes playlist order, and position must index into list. entity is only used
     * for the "ID" extra passed to the player screen.
     */
    private fun startPlayback(entity: RingDownloadEntity, position: Int, list: List<RingDownloadEntity>) {
        val builder = Playlist.Builder()

        for (e in list) {
            val musicItem = MusicItem.Builder()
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
            builder.append(musicItem)
        }

        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java).apply {
            putExtra("ID", entity.musicId)
        })
    }
    /**
     * Example: rows [type 2, A, B, type 2, C] with C tapped at position 4 gives playable [A, B,
     * C]. targetPos is then 2, so playback starts on C.
     */
    private fun playEntity(entity: RingDownloadEntity, position: Int) {
        val entities = mutableListOf<RingDownloadEntity>()
        val source = adapter?.data?.get(position) ?: return
        // Tapping a type-2 row starts nothing.
        if (source.itemType == 2) return
        // Only entries whose item type is not 2 and that hold data go into the play queue
        val playable = adapter!!.data.filter { it.itemType != 2 && it.data != null }
        // The position is recomputed because the removed type-2 rows would otherwise shift the
        // index.
        val targetPos = playable.indexOf(source)

        playable.forEach {multiItemBean ->
            multiItemBean.data?.let {
                entities.add(it as RingDownloadEntity)
            }
        }

        startPlayback(entity, targetPos,entities)
    }

    override fun initDataObserver() {
        mViewModel.listLiveData.observe(this){
            // An empty result shows the shared empty layout. Any other result removes it before
            // the new list is set.
            if (it.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_download_ring
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.toolbar.tvTitle.text = "我的下载"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.recycleView.layoutManager = GridLayoutManager(requireContext(), 2)
        val layoutManager = mDataBinding.recycleView.layoutManager as GridLayoutManager
        // View type 1 takes one of the two columns, so two such items share a row. Every other
        // type takes the full width, and so does a null type when the adapter is unset.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter?.getItemViewType(position)
                return if (itemViewType != null && itemViewType == 1) 1 else 2
            }
        }
        // The adapter's callback gets the entity and its adapter position. It wraps the entity in
        // a RingtoneBean for the more sheet, always marked as not collected.
        adapter = DownRingAdapter(mViewModel) { ringDownloadEntity, position->
            val ringtoneBean = RingtoneBean(
                id = ringDownloadEntity.musicId,
                url = ringDownloadEntity.uri,
                iconUrl = ringDownloadEntity.iconUri,
                musicName = ringDownloadEntity.title,
                singer = ringDownloadEntity.artist,
                duration = ringDownloadEntity.duration.toString(),
                playCount = ringDownloadEntity.playCount.toString(),
                desc = ringDownloadEntity.album,
                isCrbt = false,
                data = ringDownloadEntity
            )
            MoreSheetHelper.showMoreSheet(
                context = this@DownloadRingActivity,
                view = mDataBinding.recycleView,
                fragmentManager = supportFragmentManager,
                ringtoneBean = ringtoneBean,
                isCollected = false,
                toDetail = {
                    playEntity(ringDownloadEntity,position)
                }
            )
        }
        mDataBinding.recycleView.adapter = adapter
        // Runs after the adapter is attached, because the list observer writes through adapter?.
        // and would drop a list that arrived while the adapter was null.
        mViewModel.loadList()
        // Must come after the adapter is created, or adapter?. skips registering the click
        // listener.
        initListener()
    }
}
