/*
 * Shows the audio files found on the device in a two-column grid and plays them on tap. Loading
 * starts from lazyLoadData, which asks for storage permission. Only a full grant makes the view
 * model scan, and its songs LiveData then feeds updateList. A tap turns the whole current song
 * list into a playlist, hands it to the PlayerViewModel started in initView and opens the playback
 * activity.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.FragmentLocalRingBinding
import com.evnelia.dudu.repository.bean.Song
import com.evnelia.dudu.ui.mine.adapter.LocalRingAdapter
import com.evnelia.dudu.ui.mine.viewmodel.LocalRingFragmentViewModel
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import snow.player.lifecycle.PlayerViewModel
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import unnamed.PermissionManager
import unnamed.PlayerLauncher

class LocalRingFragment : BaseLazyFragment<LocalRingFragmentViewModel, FragmentLocalRingBinding>() {

    private val adapter by lazy {
        LocalRingAdapter()
    }

    /**
     * Set in initView, so it exists before any item click can use it.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun initDataObserver() {
        mViewModel.songs.observe(this) { fileSongs ->
            updateList(fileSongs)
        }
    }

    private fun updateList(fileSongs: List<Song>) {
        // An empty result swaps in the shared empty layout, and a later non-empty result removes
        // it again.
        if (fileSongs.isEmpty()) {
            adapter.setEmptyView(R.layout.common_empty_layout)
        } else {
            adapter.removeEmptyView()
        }
        adapter.setList(fileSongs)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_ring
    }

    override fun lazyLoadData() {
        requestStoragePermission()
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        val recyclerView = mDataBinding.recycleView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val musicList = Playlist.Builder().apply {
                // Built from the same LiveData value the adapter shows, so the clicked position
                // indexes the same song. With three songs and a tap on position 1, the playlist
                // holds all three and starts at the second; a null value gives an empty playlist.
                this@LocalRingFragment.mViewModel.songs.value?.forEach {
                    val musicItem = MusicItem.Builder().setMusicId("").setTitle(it.song).setArtist(it.singer).setAlbum("")
                        .setDuration(it.duration).autoDuration().setType(0).setUri(it.path).setIconUri("")
                        .build()
                    append(musicItem)
                }
            }.build()
            playerViewModel.setPlaylist(musicList, position, true)
            startActivity(Intent(requireContext(), PlayLocalMusicActivity::class.java))
        }
    }

    /** 检查权限 */
    private fun requestStoragePermission() {
        PermissionManager.requestFragmentStoragePermission(this) { allGranted, grantedList, deniedList ->
            // 这里处理返回结果
            onPermissionResult(allGranted, grantedList, deniedList)
        }
    }

    private fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // When any permission is denied, nothing is loaded and the list stays as it was.
        if (allGranted) {
            mViewModel.loadLocalRings(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
