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
import com.gyf.immersionbar.h
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityPlayLocalMusicBinding
import com.evnelia.dudu.ui.play.dialog.RingListDialog

import snow.player.c
import snow.player.lifecycle.PlayerViewModel

import unnamed.PlayerViewModelHelper
import unnamed.PlaybackState

class PlayLocalMusicActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityPlayLocalMusicBinding>() {
    private lateinit var playerViewModel :PlayerViewModel


    override fun getLayoutId(): Int {
        return R.layout.activity_play_local_music
    }

    override fun initDataObserver() {


        playerViewModel.Q().observe(this) {
            if (it != null){
                LogUtil.d("zfj","当前播放的音乐:${Gson().toJson(it)}")
            }
            // When the song or its f() value is null, an empty path is loaded and Glide falls back
            // to the app logo.
            mDataBinding.coverImage.let { it1 ->
                Glide.with(requireContext()).load(it?.f() ?:"").error(R.drawable.icon_app_logo).into(
                    it1
                )
            }
            mDataBinding.artistText.text = "歌手：${it?.d()}"
            mDataBinding.titleText.text = it?.i() ?: ""

        }
        // Whenever a0 emits true, o0 runs, the same call the next button makes.
        playerViewModel.a0().observe(this){
            if (it) playerViewModel.o0()
        }

        // Each repeat mode maps to its own icon; a null value leaves the current icon unchanged.
        playerViewModel.L().observe(this) { value ->
            if (value != null) {
                when (value) {
                    c.PLAYLIST_LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_circle_grey)
                    }

                    c.LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                    }

                    c.SHUFFLE -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_random_grey)
                    }
                }
            }
        }


        // Every state except PLAYING shows the play icon; BUFFERING keeps whatever icon is already
        // showing.
        playerViewModel.O().observe(this) { value ->
            if (value != null) {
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

                    PlaybackState.BUFFERING -> {

                    }

                    PlaybackState.NONE -> {
                        mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
                    }
                }
            }
        }


        playerViewModel.T().observe(this) {
            mDataBinding.currentTime.text = (it)
        }

        playerViewModel.M().observe(this) {
            mDataBinding.progressBar.setProgress(it)
        }

        playerViewModel.I().observe(this) {
            mDataBinding.progressBar.setMax(it)
        }


        playerViewModel.S().observe(this) {
            mDataBinding.endTime.text = (it)
        }


    }

    override fun statusBarView(): View? {
       return mDataBinding.vStatusBar
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerViewModelHelper.initViewModel(requireContext(), playerViewModel)
        mDataBinding.backImage.setOnClickListener {
            onBackPressed()
        }

        // 设置沉浸式状态栏
        h.r0(this).n0().h0(true).D()
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerViewModelHelper.initViewModel(requireContext(),playerViewModel)
        // The cover rotation starts once here and keeps running regardless of the playback state.
        var circleAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
        mDataBinding?.coverImage?.startAnimation(circleAnimation)
        // onProgressChanged does nothing, so dragging only reaches the player at touch start (d0)
        // and touch end (e0).
        mDataBinding?.progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, p1: Int, p2: Boolean) {

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                playerViewModel?.d0(p0)
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                playerViewModel?.e0(p0)
            }

        })


        //上一曲
        mDataBinding.btPrevious.setOnClickListener {
            playerViewModel?.p0()
        }

        //播放、暂停
        mDataBinding.btPlay.setOnClickListener {
            playerViewModel?.g0()
        }

        //下一曲
        mDataBinding.btNext.setOnClickListener {
            playerViewModel?.o0()
        }


        val listener = View.OnClickListener {
            // A missing mode is treated as playlist loop, so the first tap moves to single loop.
            // Taps cycle PLAYLIST_LOOP -> LOOP -> SHUFFLE -> PLAYLIST_LOOP, each with a matching
            // toast.
            val value = playerViewModel.L().value ?: c.PLAYLIST_LOOP
            when (value) {
                c.PLAYLIST_LOOP -> {
                    playerViewModel?.m0(c.LOOP)
                    showToast("单曲循环")
                }

                c.LOOP -> {
                    playerViewModel?.m0(c.SHUFFLE)
                    showToast("列表随机")
                }

                c.SHUFFLE -> {
                    playerViewModel?.m0(c.PLAYLIST_LOOP)
                    showToast("列表循环")
                }
            }
        }
        mDataBinding.btModel.setOnClickListener(listener)


        //播放列表
        mDataBinding.btMenu.setOnClickListener {

            // The class simple name is used as the fragment tag for this dialog.
            RingListDialog().show(supportFragmentManager,RingListDialog::class.java.simpleName)

        }

    }

}
