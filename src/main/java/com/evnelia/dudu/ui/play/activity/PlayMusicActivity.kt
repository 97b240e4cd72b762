/*
 * Hosts the music player screen. It copies the launch extras into PlayMusicViewModel, obtains a
 * PlayerViewModel, hands that to PlayerLauncher, and then wires the pager, seek bar, transport
 * buttons and dialogs. The player's LiveData (mode, playback state, progress, duration, current
 * item) drive the control images and texts, and the seek bar's touch events go back to the same
 * player view model. Favourite, download, ringtone and third-party actions work on
 * mViewModel.musicItem and do nothing while it is null. initDataObserver reads the lateinit
 * playerViewModel directly, so initVar must have run first or it throws.
 */
package com.evnelia.dudu.ui.play.activity

import android.annotation.SuppressLint
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.jallenia.ad.taskchain.TaskChain
import com.jallenia.ad.taskchain.TaskType
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityPlayMusicBinding
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.dialog.RingBillDialog
import com.evnelia.dudu.ui.play.dialog.RingListDialog
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import com.evnelia.dudu.ui.play.fragment.MusicFragment
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel

import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel

import unnamed.DialogHelper
import unnamed.RingDownLoadUtil
import snow.player.PlaybackState
import unnamed.MoreSheetHelper
import unnamed.PlayerLauncher
import unnamed.setGone
import unnamed.setInvisible
import unnamed.setOnClickDelayListener
import unnamed.setVisible

/**
 * Suppresses the lint warning for the concatenated singer label set in the playingMusicItem observer.
 */
@SuppressLint("SetTextI18n")
class PlayMusicActivity : BusinessBaseActivity<PlayMusicViewModel, ActivityPlayMusicBinding>() {

    companion object {}

    override fun getLayoutId() = R.layout.activity_play_music

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun initVar() {
        super.initVar()
        // Falls back to empty when the intent or the "ID" extra is absent.
        val videoId = intent?.getStringExtra("ID")?:""
        // Comparing the nullable Boolean with == true turns a missing intent or extra into false.
        val fromTaskChain = intent?.getBooleanExtra("FROM_TASK_CHAIN", false) == true
        val userCustom = intent?.getBooleanExtra("USER_CUSTOM", false) == true
        // The three extras are kept on mViewModel. onBackPressed later reads fromTaskChain from
        // there.
        mViewModel.videoId=videoId
        mViewModel.fromTaskChain=fromTaskChain
        mViewModel.selfRecorded=userCustom
        // ViewModelProvider(this) scopes the player view model to this activity, so the same
        // instance comes back for the activity's lifetime. Assigning it here fills the lateinit
        // field before any handler or observer reads it.
        playerViewModel=ViewModelProvider(this).get(PlayerViewModel::class.java)
        // The view model is handed to PlayerLauncher right after it is created, before
        // initDataObserver subscribes to its LiveData.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
        mDataBinding.backImage.setOnClickListener { this.onBackPressed() }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
    }

    /**
     * Index of the page last reported by the pager, written through setCurrentPage.
     */
    private var currentPage = 0
    override fun initView() {
        mDataBinding.run {
            val fragments = listOf(
                MusicFragment.newInstance()
            )
            backImage.setOnClickListener { this@PlayMusicActivity.onBackPressed() }
            // 设置 ViewPager
            viewPager.also { it.adapter = null }.also { it.adapter = MusicPagerAdapter(fragments, supportFragmentManager, lifecycle) }
            // Each page change is recorded in currentPage.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@PlayMusicActivity.setCurrentPage(position)
                }
            })

            // Only touch start and touch stop are forwarded, each with the SeekBar itself.
            // onProgressChanged is empty, so dragging moves only the thumb until the touch ends.
            progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    this@PlayMusicActivity.playerViewModel.onStartTrackingTouch(seekBar)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    this@PlayMusicActivity.playerViewModel.onStopTrackingTouch(seekBar)
                }
            })

            // The transport buttons call the player view model directly. The play button's image
            // is not changed here; the playbackState observer sets it.
            btPrevious.setOnClickListener {
                playerViewModel.skipToPrevious()

            }

            btPlay.setOnClickListener {
                playerViewModel.playPause()
            }

            btNext.setOnClickListener {
                playerViewModel.skipToNext()
            }

            // Tapping the title text selects the first pager page.
            ringText.setOnClickListener {
                viewPager.currentItem=0
            }

            videoText.setOnClickListener {
                viewPager.currentItem=1
            }
            // Pressing the button cycles the mode: PLAYLIST_LOOP, then LOOP, then SHUFFLE, then
            // back to PLAYLIST_LOOP. The button image is updated by the playMode observer, not here.
            btModel.setOnClickListener {
                // A null mode counts as PLAYLIST_LOOP, so a first tap before any value has arrived
                // switches to LOOP.
                val playMode = playerViewModel.playMode.value ?: PlayMode.PLAYLIST_LOOP
                // Each branch also shows a toast naming the newly chosen mode.
                when (playMode) {
                    PlayMode.PLAYLIST_LOOP -> {
                        playerViewModel.setPlayMode(PlayMode.LOOP)
                        showToast("单曲循环")
                    }
                    PlayMode.LOOP -> {
                        playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                        showToast("列表随机")
                    }
                    PlayMode.SHUFFLE -> {
                        playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                        showToast("列表循环")
                    }
                }
            }

            // Opens RingListDialog, tagged with its simple class name.
            btMenu.setOnClickListener {
                RingListDialog().show(supportFragmentManager, RingListDialog::class.java.simpleName)
            }

            // Ad badge visibility follows the isShowAdIcon config flag.
            if (ProjectConfig.getConfig().isShowAdIcon) {
                ivDownloadAd.setVisible()
                ivRingAd.setVisible()
            } else {
                ivDownloadAd.setGone()
                ivCrbtAd.setGone()
                ivRingAd.setGone()
            }

            // setInvisible rather than setGone is used here, so ivCrbt keeps its layout space
            // while hidden.
            if (ProjectConfig.getConfig().hideCrbRing()) {
                ivCrbt.setInvisible()
            } else {
                ivCrbt.setVisible()
            }

            // 设置点击事件
            llFavorite.setOnClickDelayListener {
                // setOnClickDelayListener limits rapid repeat taps, so one burst does not toggle
                // the favourite several times.
                this@PlayMusicActivity.mViewModel.toggleCollect()
            }
            // Ignored until mViewModel.musicItem is set. Otherwise the current item is passed to
            // RingDownLoadUtil together with the host activity.
            llDownload.setOnClickDelayListener {
                this@PlayMusicActivity.mViewModel.musicItem?.let {
                    RingDownLoadUtil.downloadMusic(
                        this@PlayMusicActivity.requireActivity() as AdBaseActivity<*, *>, it
                    )
                }
            }

            // Passes the item's musicId and false to the third-party service dialog. This one uses
            // a plain click listener, so unlike its neighbours repeated taps are not limited.
            crbtLayout.setOnClickListener {
                this@PlayMusicActivity.mViewModel.musicItem?.let {
                    DialogHelper.showThirdPartyServiceDialog(
                        this@PlayMusicActivity.requireContext() as AdBaseActivity<*, *>, it.musicId, false
                    )
                }
            }
            // Opens RingBillDialog, which needs no current item.
            llMore.setOnClickDelayListener {
                RingBillDialog().show(
                    supportFragmentManager,
                    RingBillDialog::class.java.simpleName
                )
            }

            // Passes llRing itself, the item's uri, title and musicId, and the fragment manager.
            // The tap is ignored when there is no current item.
            llRing.setOnClickDelayListener {
                this@PlayMusicActivity.mViewModel.musicItem?.let {
                    MoreSheetHelper.showSetRingDialog(
                        this@PlayMusicActivity.requireActivity() as AdBaseActivity<*, *>,
                        this.llRing, it.uri, it.title, it.musicId, supportFragmentManager
                    )
                }

            }
            // Shows SetTimerDialog through the fragment manager of requireActivity().
            llTimeClock.setOnClickDelayListener {
                SetTimerDialog().show(
                    requireActivity().supportFragmentManager,
                    SetTimerDialog::class.java.simpleName
                )
            }
        }
    }

    /**
     * Set in initVar. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Every observer uses this activity as lifecycle owner. LiveData therefore only delivers while
     * the activity is at least started, and drops the observers on destroy.
     */
    override fun initDataObserver() {
        playerViewModel.run {
            // Whenever this emits true, skipToNext() is called on the player view model.
            isError().observe(this@PlayMusicActivity) { isError ->
                if (isError)
                    playerViewModel.skipToNext()
            }
            // Maps each mode to its button image. In this code, this observer is the only place
            // btModel's image changes.
            playMode.observe(this@PlayMusicActivity) {
                mDataBinding.run {
                    when (it) {
                        PlayMode.LOOP -> {
                            btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                        }
                        PlayMode.PLAYLIST_LOOP -> {
                            btModel.setImageResource(R.drawable.icon_list_circle_grey)
                        }
                        PlayMode.SHUFFLE -> {
                            btModel.setImageResource(R.drawable.icon_list_random_grey)
                        }
                    }
                }
            }
            // Only PLAYING shows the pause icon. BUFFERING leaves the icon as it was, so buffering
            // after PLAYING keeps the pause icon.
            playbackState.observe(this@PlayMusicActivity) { playState ->
                mDataBinding.run {
                    when (playState) {
                        PlaybackState.PLAYING -> {
                            btPlay.setImageResource(R.drawable.icon_pause)
                        }
                        PlaybackState.PAUSED -> {
                            btPlay.setImageResource(R.drawable.icon_play)
                        }
                        PlaybackState.STOPPED -> {
                            btPlay.setImageResource(R.drawable.icon_play)
                        }
                        PlaybackState.ERROR -> {
                            btPlay.setImageResource(R.drawable.icon_play)
                        }
                        PlaybackState.NONE -> {
                            btPlay.setImageResource(R.drawable.icon_play)
                        }
                        PlaybackState.BUFFERING -> {}
                    }
                }
            }
            // The text forms of progress and duration go to currentTime and endTime, while the
            // numeric forms drive the SeekBar.
            textPlayProgress.observe(this@PlayMusicActivity) {
                mDataBinding.currentTime.text = it
            }
            // The playProgress and duration values feed the SeekBar's progress and max.
            playProgress.observe(this@PlayMusicActivity) {
                // For example, with duration 200000 and progress 50000 the thumb sits a quarter of
                // the way along the bar.
                mDataBinding.progressBar.progress = it
            }
            duration.observe(this@PlayMusicActivity) {
                mDataBinding.progressBar.max = it
            }
            textDuration.observe(this@PlayMusicActivity) {
                mDataBinding.endTime.text = it
            }

            // Observed inside playerViewModel.run but read from the screen's own view model. true
            // shows the filled favourite icon, false the white outline.
            mViewModel.collectLive.observe(this@PlayMusicActivity) {
                mDataBinding.favoriteImage.apply {
                    setImageResource(
                        if (it) R.drawable.icon_favorite else R.drawable.icon_favorite_default_white
                    )
                }
            }

            // ringText shows the title, or empty when the item or its title is null. singerText
            // prefixes the artist with a fixed label.
            playingMusicItem.observe(this@PlayMusicActivity) {
                mDataBinding.run {
                    ringText.text = it?.title?:""
                    singerText.text = "歌手："+it?.artist
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
    }


    /**
     * Called from the pager callback. It only stores the index.
     */
    fun setCurrentPage(position: Int) {
        currentPage = position
    }

    /**
     * Gives the base class vStatusBar as this screen's status bar view.
     */
    override fun statusBarView() = mDataBinding.vStatusBar

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Only when the screen was opened with FROM_TASK_CHAIN true, TaskChain.nextTask with CUSTOM_1
     * is called for each MainActivity in ProjectConfig's activity list. The default back handling
     * runs afterwards in every case.
     */
    override fun onBackPressed() {
        if (mViewModel.fromTaskChain) {
            ProjectConfig.getActivityList()
                .forEachIndexed { _, activity ->
                    if (activity is MainActivity)
                        TaskChain.nextTask(activity, TaskType.CUSTOM_1)
                }
        }
        super.onBackPressed()
    }
}
