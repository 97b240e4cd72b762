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

import unnamed.CrbtHelper
import unnamed.DownloadHelper
import unnamed.PlaybackState
import unnamed.RingtoneHelper
import unnamed.bindPlayService
import unnamed.gone
import unnamed.invisible
import unnamed.throttleClick
import unnamed.visible

/**
 * Suppresses the lint warning for the concatenated singer label set in the Q() observer.
 */
@SuppressLint("SetTextI18n")
class PlayMusicActivity : BusinessBaseActivity<PlayMusicViewModel, ActivityPlayMusicBinding>() {

    companion object

    override fun getLayoutId() = R.layout.activity_play_music

    /**
     * Returning false opts this screen out of the base class's interstitial-on-enter behaviour.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    /**
     * Runs before initView and initDataObserver, so playerViewModel is assigned here before those
     * use it.
     */
    override fun initVar() {
        super.initVar()
        // A missing extra becomes an empty id rather than null.
        val videoId = intent?.getStringExtra("ID")?:""
        // Comparing to true turns a null intent or missing extra into false. This flag later
        // decides whether leaving the screen advances the task chain.
        val isPlaying = intent?.getBooleanExtra("FROM_TASK_CHAIN", false) == true
        val userCustom = intent?.getBooleanExtra("USER_CUSTOM", false) == true
        mViewModel.videoId=videoId
        mViewModel.isPlaying=isPlaying
        mViewModel.isSelfRecorded=userCustom
        // Scoped to this activity, so the instance lives as long as the screen and survives
        // configuration changes.
        playerViewModel=ViewModelProvider(this).get(PlayerViewModel::class.java)
        // Binding must follow the assignment above; the observers in initDataObserver and the
        // control handlers rely on this same instance.
        requireContext().bindPlayService(playerViewModel)
        mDataBinding.backImage.setOnClickListener { this.onBackPressed() }
        ImmersionBar.with(this).n0().h0(true).D()
    }

    private var currentPage = 0
    override fun initView() {
        mDataBinding.run {
            val fragments = listOf(
                MusicFragment.newInstance()
            )
            backImage.setOnClickListener { this@PlayMusicActivity.onBackPressed() }
            // 设置 ViewPager
            viewPager.also { it.adapter = null }.also { it.adapter = MusicPagerAdapter(fragments, supportFragmentManager, lifecycle) }
            // Records the selected page in currentPage.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@PlayMusicActivity.setCurrentPage(position)
                }
            })

            // Progress changes are not handled while dragging. Only the start and end of a touch
            // are forwarded to the player view model.
            progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    this@PlayMusicActivity.playerViewModel.d0(seekBar)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    this@PlayMusicActivity.playerViewModel.e0(seekBar)
                }
            })

            btPrevious.setOnClickListener {
                playerViewModel.p0()

            }

            btPlay.setOnClickListener {
                playerViewModel.g0()
            }

            btNext.setOnClickListener {
                playerViewModel.o0()
            }

            ringText.setOnClickListener {
                viewPager.currentItem=0
            }

            videoText.setOnClickListener {
                viewPager.currentItem=1
            }
            // Pressing the button cycles the mode: PLAYLIST_LOOP, then LOOP, then SHUFFLE, then
            // back to PLAYLIST_LOOP. The button image is updated by the L() observer, not here.
            btModel.setOnClickListener {
                // If no mode has been published yet, the current mode is treated as PLAYLIST_LOOP,
                // so the first press selects LOOP.
                val playMode = playerViewModel.L().value ?: PlayMode.PLAYLIST_LOOP
                when (playMode) {
                    PlayMode.PLAYLIST_LOOP -> {
                        playerViewModel.m0(PlayMode.LOOP)
                        showToast("单曲循环")
                    }
                    PlayMode.LOOP -> {
                        playerViewModel.m0(PlayMode.SHUFFLE)
                        showToast("列表随机")
                    }
                    PlayMode.SHUFFLE -> {
                        playerViewModel.m0(PlayMode.PLAYLIST_LOOP)
                        showToast("列表循环")
                    }
                }
            }

            btMenu.setOnClickListener {
                RingListDialog().show(supportFragmentManager, RingListDialog::class.java.simpleName)
            }

            // When the config flag is off, the three ad icons are hidden and take no layout space.
            if (ProjectConfig.getConfig().isShowAdIcon) {
                ivDownloadAd.visible()
                ivRingAd.visible()
            } else {
                ivDownloadAd.gone()
                ivCrbtAd.gone()
                ivRingAd.gone()
            }

            // invisible rather than gone, so the icon keeps its space and the surrounding layout
            // does not shift.
            if (ProjectConfig.getConfig().hideCrbRing()) {
                ivCrbt.invisible()
            } else {
                ivCrbt.visible()
            }

            // 设置点击事件
            llFavorite.throttleClick {
                // throttleClick limits rapid repeat taps, so one burst does not toggle the
                // favourite several times.
                this@PlayMusicActivity.mViewModel.toggleCollect()
            }
            llDownload.throttleClick {
                // Does nothing when there is no current music item.
                this@PlayMusicActivity.mViewModel.getMusicItem()?.let {
                    DownloadHelper.downloadAudio(
                        this@PlayMusicActivity.requireActivity() as AdBaseActivity<*, *>, it
                    )
                }
            }

            // Uses a plain click listener, unlike the throttled actions around it.
            crbtLayout.setOnClickListener {
                this@PlayMusicActivity.mViewModel.getMusicItem()?.let {
                    CrbtHelper.openCrbt(
                        this@PlayMusicActivity.requireContext() as AdBaseActivity<*, *>, it.musicId, false
                    )
                }
            }
            llMore.throttleClick {
                RingBillDialog().show(
                    supportFragmentManager,
                    RingBillDialog::class.java.simpleName
                )
            }

            // The view is passed alongside the item's uri, title and id.
            llRing.throttleClick {
                this@PlayMusicActivity.mViewModel.getMusicItem()?.let {
                    RingtoneHelper.createCropAudioWebView(
                        this@PlayMusicActivity.requireActivity() as AdBaseActivity<*, *>,
                        this.llRing, it.uri, it.title, it.musicId, supportFragmentManager
                    )
                }

            }
            llTimeClock.throttleClick {
                SetTimerDialog().show(
                    requireActivity().supportFragmentManager,
                    SetTimerDialog::class.java.simpleName
                )
            }
        }
    }

    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Each observer is tied to this activity's lifecycle, so UI updates stop once the activity is
     * destroyed.
     */
    override fun initDataObserver() {
        playerViewModel.run {
            // Whenever this emits true, o0() is called on the player view model.
            a0().observe(this@PlayMusicActivity) { isError ->
                if (isError)
                    playerViewModel.o0()
            }
            // The icon always reflects the published mode, including changes made outside this
            // screen.
            L().observe(this@PlayMusicActivity) {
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
            // Only PLAYING shows the pause icon; every other state shows the play icon.
            O().observe(this@PlayMusicActivity) { playState ->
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
                    }
                }
            }
            T().observe(this@PlayMusicActivity) {
                mDataBinding.currentTime.text = it
            }
            // The M() and I() values feed the SeekBar's progress and max.
            M().observe(this@PlayMusicActivity) {
                mDataBinding.progressBar.progress = it
            }
            I().observe(this@PlayMusicActivity) {
                mDataBinding.progressBar.max = it
            }
            S().observe(this@PlayMusicActivity) {
                mDataBinding.endTime.text = it
            }

            // The favourite icon is driven only by this LiveData, so toggleCollect needs no direct
            // UI update.
            mViewModel.getCollectLive().observe(this@PlayMusicActivity) {
                mDataBinding.favoriteImage.apply {
                    setImageResource(
                        if (it) R.drawable.icon_favorite else R.drawable.icon_favorite_default_white
                    )
                }
            }

            Q().observe(this@PlayMusicActivity) {
                mDataBinding.run {
                    // A null item or title shows an empty title.
                    ringText.text = it?.title?:""
                    // A null artist is concatenated as the literal text "null".
                    singerText.text = "歌手："+it?.artist
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
    }


    /**
     * Called from the page-change callback, so currentPage always matches the last selected page.
     */
    fun setCurrentPage(position: Int) {
        currentPage = position
    }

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


    override fun onBackPressed() {
        // Only when opened with FROM_TASK_CHAIN set is the task chain advanced before leaving.
        if (mViewModel.isPlaying) {
            // Each MainActivity in the tracked list gets nextTask; if there is none, nothing is
            // advanced.
            ProjectConfig.getActivityList()
                .forEachIndexed { _, activity ->
                    if (activity is MainActivity)
                        TaskChain.nextTask(activity, TaskType.CUSTOM_1)
                }
        }
        // Runs after the task-chain step, so the chain is advanced before this activity finishes.
        super.onBackPressed()
    }
}
