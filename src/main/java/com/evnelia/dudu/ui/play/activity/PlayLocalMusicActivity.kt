/*
 * Plays local music. `initView` obtains a `PlayerViewModel`, starts the player with it and wires
 * the buttons and seek bar to its playback calls. `initDataObserver` mirrors the view model's
 * LiveData onto the screen: current item, play mode, playback state, progress text, seek position
 * and duration. `initDataObserver` reads `playerViewModel`, which only `initView` assigns, so
 * `initView` must run first or the lateinit access throws. Button clicks only send commands; the
 * icons change when the view model's state changes.
 */
package com.evnelia.dudu.ui.play.activity

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityPlayLocalMusicBinding
import com.evnelia.dudu.ui.play.dialog.RingListDialog

import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel

import unnamed.PlayerLauncher
import snow.player.PlaybackState

class PlayLocalMusicActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityPlayLocalMusicBinding>() {
    /**
     * Assigned in `initView`; every observer and click handler here goes through it.
     */
    private lateinit var playerViewModel :PlayerViewModel


    override fun getLayoutId(): Int {
        return R.layout.activity_play_local_music
    }

    override fun initDataObserver() {


        playerViewModel.playingMusicItem.observe(this) {
            if (it != null){
                // Logs the whole item as JSON for each non-null emission.
                LogUtil.d("zfj","当前播放的音乐:${Gson().toJson(it)}")
            }
            // When the song or its iconUri is null, an empty path is loaded and Glide falls back
            // to the app logo.
            mDataBinding.coverImage.let { coverImage ->
                Glide.with(requireContext()).load(it?.iconUri ?:"").error(R.drawable.icon_app_logo).into(
                    coverImage
                )
            }
            // The text is rebuilt on every emission, so switching songs replaces both the artist
            // and the title.
            mDataBinding.artistText.text = "歌手：${it?.artist}"
            mDataBinding.titleText.text = it?.title ?: ""

        }
        // Whenever isError emits true, skipToNext runs, the same call the next button makes.
        playerViewModel.isError().observe(this){
            if (it) playerViewModel.skipToNext()
        }

        playerViewModel.playMode.observe(this) { value ->
            if (value != null) {
                when (value) {
                    PlayMode.PLAYLIST_LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_circle_grey)
                    }

                    PlayMode.LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                    }

                    PlayMode.SHUFFLE -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_random_grey)
                    }
                }
            }
        }


        playerViewModel.playbackState.observe(this) { value ->
            if (value != null) {
                // Each state sets the play button to its matching icon; playing shows a pause
                // icon, and the stopped, paused, error and none states show a play icon.
                when (value) {
                    PlaybackState.PLAYING -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_pause)
                    }

                    PlaybackState.PAUSED -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    PlaybackState.STOPPED -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    PlaybackState.ERROR -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    // Buffering leaves the button icon as it was.
                    PlaybackState.BUFFERING -> {

                    }

                    PlaybackState.NONE -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
                    }
                }
            }
        }


        playerViewModel.textPlayProgress.observe(this) {
            mDataBinding.currentTime.text = (it)
        }

        playerViewModel.playProgress.observe(this) {
            // The position is read against the max set from `duration`, so both must use the same
            // unit.
            mDataBinding.progressBar.setProgress(it)
        }

        playerViewModel.duration.observe(this) {
            // Resets the seek bar range each time the duration changes, such as when the next song
            // starts.
            mDataBinding.progressBar.setMax(it)
        }


        playerViewModel.textDuration.observe(this) {
            mDataBinding.endTime.text = (it)
        }


    }

    override fun statusBarView(): View? {
       return mDataBinding.vStatusBar
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        // Creates or starts the player connection for this view model.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.backImage.setOnClickListener {
            // The back arrow behaves like the system back action.
            onBackPressed()
        }

        // 设置沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerLauncher.startPlayer(requireContext(),playerViewModel)
        var circleAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
        // The cover starts rotating once when the view is set up.
        mDataBinding?.coverImage?.startAnimation(circleAnimation)
        // onProgressChanged does nothing, so dragging only reaches the player at touch start (onStartTrackingTouch)
        // and touch end (onStopTrackingTouch).
        mDataBinding?.progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Passes the seek bar to the view model.
                playerViewModel?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerViewModel?.onStopTrackingTouch(seekBar)
            }

        })


        //上一曲
        mDataBinding.btPrevious.setOnClickListener {
            playerViewModel?.skipToPrevious()
        }

        //播放、暂停
        mDataBinding.btPlay.setOnClickListener {
            // Toggles play and pause; the icon updates later through the `playbackState` observer.
            playerViewModel?.playPause()
        }

        //下一曲
        mDataBinding.btNext.setOnClickListener {
            playerViewModel?.skipToNext()
        }


        val listener = View.OnClickListener {
            // A missing mode counts as `PLAYLIST_LOOP`, so the first tap then picks `LOOP`. The
            // modes cycle from `PLAYLIST_LOOP` to `LOOP` to `SHUFFLE`, then back to
            // `PLAYLIST_LOOP`. Each tap shows a toast naming the new mode.
            val value = playerViewModel.playMode.value ?: PlayMode.PLAYLIST_LOOP
            when (value) {
                PlayMode.PLAYLIST_LOOP -> {
                    playerViewModel?.setPlayMode(PlayMode.LOOP)
                    showToast("单曲循环")
                }

                PlayMode.LOOP -> {
                    playerViewModel?.setPlayMode(PlayMode.SHUFFLE)
                    showToast("列表随机")
                }

                PlayMode.SHUFFLE -> {
                    playerViewModel?.setPlayMode(PlayMode.PLAYLIST_LOOP)
                    showToast("列表循环")
                }
            }
        }
        // The mode icon is not set here; the `playMode` observer updates it after `setPlayMode`
        // takes effect.
        mDataBinding.btModel.setOnClickListener(listener)


        //播放列表
        mDataBinding.btMenu.setOnClickListener {

            // Each tap creates a new dialog, tagged with its class's simple name.
            RingListDialog().show(supportFragmentManager,RingListDialog::class.java.simpleName)

        }

    }

}
