/*
 * A bottom mini-player bar mirrors the shared player through a fragment-scoped PlayerViewModel and
 * forwards taps to it. Because playerViewModel is lateinit, initVar must run before any observer
 * or click handler uses it. The error, playback-state and playing-item observers drive auto-skip,
 * the play/pause icon, the title, the cover and the download ad marker. An empty musicId marks a
 * song from the phone: it hides the download controls, skips history and opens the local player
 * screen. Online songs are written to play history and open the online player with their id.
 */
package com.evnelia.dudu.ui.play.fragment

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.databinding.FragmentBottomBarBinding
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import snow.player.audio.MusicItem
import snow.player.PlaybackState
import unnamed.PlayerLauncher
import unnamed.RingHistoryRepository
import unnamed.RingDownLoadUtil
import unnamed.setVisible
import unnamed.setGone
import unnamed.setInvisible

class BottomBarFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentBottomBarBinding>() {

    private lateinit var playerViewModel: PlayerViewModel

    override fun lazyLoadData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_bottom_bar

    override fun initVar() {
        super.initVar()
        // ViewModelProvider(this) scopes the view model to this fragment rather than the host
        // activity, and startPlayer then connects it to the player.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        // 连接播放器
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        mDataBinding.btDownload.setOnClickListener { view ->
            onDownloadAdClick(view)
        }
        mDataBinding.spPlay.setOnClickListener { view ->
            onPlayClick(view)
        }
        val rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
        mDataBinding.ivCover.startAnimation(rotateAnimation)
        mDataBinding.btNext.setOnClickListener { view ->
            onNextClick(view)
        }
    }

    override fun initDataObserver() {
        // Observing with the fragment as lifecycle owner means callbacks stop once the fragment is
        // no longer active.
        playerViewModel.isError().observe(this) {
            handlePlayError(it)
        }
        playerViewModel.playbackState.observe(this) {
            updatePlayState(it)
        }
        // 观察当前播放的歌曲
        playerViewModel.playingMusicItem.observe(this) {
            // A null item is ignored, so the previous title, cover and click target stay on
            // screen.
            if (it != null) {
                updateMusicInfo(it)
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdFreeRewordEvent(adFreeReword: AdFreeReword) {
        // 收到免广告奖励事件后，刷新下载按钮上的广告标识
        val musicItem = playerViewModel.playingMusicItem.value ?: return
        // The marker shows only when ad icons are enabled and the current song has not yet earned
        // the reward. Once isADRewordFree returns true it turns invisible, which keeps its layout
        // space.
        if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.config.isADRewordFree(musicItem.musicId, true)) {
            mDataBinding.ivDownloadAd.setVisible()
        } else {
            mDataBinding.ivDownloadAd.setInvisible()
        }
    }

    private fun onNextClick(view: View) {
        playerViewModel.skipToNext()
    }

    private fun onPlayClick(view: View) {
        playerViewModel.playPause()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到当前页面的时候，恢复广告位的状态
        if (ProjectConfig.config.isShowAdIcon) {
            mDataBinding.ivDownloadAd.setVisible()
        } else {
            mDataBinding.ivDownloadAd.setInvisible()
        }
    }

    private fun onDownloadAdClick(view: View) {
        // With nothing playing the click does nothing. The cast needs the host activity to be an
        // AdBaseActivity, or it throws.
        val musicItem = playerViewModel.playingMusicItem.value ?: return
        RingDownLoadUtil.downloadMusic(requireActivity() as AdBaseActivity<*, *>, musicItem)
    }

    private fun updatePlayState(state: PlaybackState?) {
        when (state) {
            PlaybackState.PLAYING -> {
                mDataBinding.btPlay.setImageResource(R.drawable.icon_bar_pause)
            }

            // Any other state falls to the empty else and leaves the icon unchanged.
            PlaybackState.PAUSED, PlaybackState.STOPPED, PlaybackState.ERROR, PlaybackState.NONE -> {
                mDataBinding.btPlay.setImageResource(R.drawable.icon_bar_play)
            }

            else -> {}
        }
    }

    /**
     * On a player error the same call as the next button is made.
     */
    private fun handlePlayError(isError: Boolean) {
        if (isError) {
            playerViewModel.skipToNext()
        }
    }

    /**
     * 更新视图上的音乐信息
     */
    private fun updateMusicInfo(musicItem: MusicItem) {
        saveHistory(musicItem)
        // For example, title "Song" and artist "Artist" display as "Song-Artist".
        mDataBinding.tvMusic.text = musicItem.title + "-" + musicItem.artist
        Glide.with(requireContext())
            .load(musicItem.iconUri)
            .error(R.drawable.icon_app_logo)
            .circleCrop()
            .into(mDataBinding.ivCover)

        // The listener is replaced on every item change, so a tap always opens the item that was
        // observed last.
        mDataBinding.root.setOnClickListener { view ->
            openPlayer(musicItem, view)
        }
    }

    /**
     * 刷新下载按钮和广告标识，在线歌曲写入播放历史
     */
    private fun saveHistory(musicItem: MusicItem) {
        // 判断是不是手机歌曲
        if (musicItem.musicId.isEmpty()){
            // 本地歌曲
            mDataBinding.btDownload.setInvisible()
            // Gone removes the marker from the layout, while the download button is only hidden
            // and keeps its space.
            mDataBinding.ivDownloadAd.setGone()
            return
        }
        if (ProjectConfig.config.isShowAdIcon && !ProjectConfig.config.isADRewordFree(musicItem.musicId, true)) {
            mDataBinding.ivDownloadAd.setVisible()
        } else {
            mDataBinding.ivDownloadAd.setInvisible()
        }
        mDataBinding.btDownload.setVisible()
        // The insert runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // first. It repeats on every emission of the playing item, including the same song again.
        lifecycleScope.launch {
            val ringHistoryEntity = RingHistoryEntity(
                musicItem.musicId,
                musicItem.title,
                musicItem.artist,
                musicItem.album,
                musicItem.uri,
                musicItem.iconUri,
                musicItem.duration,
                musicItem.size
            )
            RingHistoryRepository.insert(ringHistoryEntity)
        }
    }

    private fun openPlayer(selectedMusic: MusicItem, view: View) {
        val audioId = selectedMusic.musicId
        // An empty id routes to the local player without extras. Otherwise the id is passed under
        // the "ID" extra.
        if (audioId.isEmpty()){
            // 打开本地歌曲播放页面
            val intent = Intent(requireContext(), PlayLocalMusicActivity::class.java)
            startActivity(intent)
        }else {
            val intent = Intent(requireContext(), PlayMusicActivity::class.java)
            intent.putExtra("ID", audioId)
            startActivity(intent)
        }
    }

}
