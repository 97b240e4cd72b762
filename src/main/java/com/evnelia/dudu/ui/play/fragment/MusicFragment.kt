/*
 * Shows the track that is playing now, with a spinning cover, title and artist, two lyric views,
 * and buttons to favorite, set as ring, download and open a bill dialog. The fragment-scoped
 * PlayerViewModel feeds the playing item and progress into the observers. onMusicChanged pushes
 * each new item into the activity-scoped PlayMusicViewModel, which then supplies the title label
 * and favorite state. Ad badge visibility depends on ProjectConfig and on the current item's
 * musicId, and is refreshed on init, on track change and on AdFreeReword events. lyricsShown and
 * firstResume hold the toggle and the one-time interstitial state.
 */
package com.evnelia.dudu.ui.play.fragment

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentMusicBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.ui.play.dialog.RingBillDialog
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.setOnClickDelayListener
import unnamed.RingDownLoadUtil
import unnamed.MoreSheetHelper
import snow.player.audio.MusicItem
import unnamed.PlayerLauncher
import unnamed.RingHistoryRepository
import unnamed.DialogHelper
import unnamed.setVisible
import unnamed.setGone
import unnamed.setInvisible

class MusicFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMusicBinding>() {

    companion object {
        fun newInstance(): MusicFragment = MusicFragment()
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own player view model, while
     * PlayMusicViewModel below is shared with anything else using the same activity.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    private val playMusicViewModel: PlayMusicViewModel by lazy {
        ViewModelProvider(requireActivity())[PlayMusicViewModel::class.java]
    }

    /**
     * Means the next toggleLyrics call shows the full lyrics view. It starts false, and initView's
     * closing toggle flips it to true while the cover view is shown.
     */
    private var lyricsShown = false
    private var firstResume = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_music
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initVar() {
        super.initVar()
        // Binds the fragment-scoped playerViewModel, whose LiveData initDataObserver observes.
        PlayerLauncher.startPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarView(mDataBinding.statusBarView).init()
        val rotateAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
        mDataBinding.imageCover.startAnimation(rotateAnim)

        // This first pass uses only the global config; updateAdIcons then refines it per track,
        // but it returns early and leaves this state alone when no musicItem is set yet.
        if (ProjectConfig.config.isShowAdIcon) {
            mDataBinding.ivDownloadAd.setVisible()
            mDataBinding.ivCrbtAd.setVisible()
        } else {
            mDataBinding.ivDownloadAd.setGone()
            mDataBinding.ivCrbtAd.setGone()
        }

        updateAdIcons()

        mDataBinding.textTitle.setOnClickListener { toggleLyrics() }
        // Tapping the artist reuses the title's handler, so both toggle the lyrics.
        mDataBinding.textArtist.setOnClickListener { mDataBinding.textTitle.performClick() }
        mDataBinding.llFavorite.setOnClickDelayListener { playMusicViewModel.toggleCollect() }
        mDataBinding.llRing.setOnClickDelayListener {
            // The click is ignored when no item has been played yet.
            val musicItem = playMusicViewModel.musicItem ?: return@setOnClickDelayListener

            MoreSheetHelper.showSetRingDialog(
                requireActivity() as AdBaseActivity<*, *>,
                mDataBinding.llRing,
                musicItem.uri,
                musicItem.title,
                musicItem.musicId,
                childFragmentManager
            )
        }

        mDataBinding.llDownload.setOnClickDelayListener {
            val musicItem = playMusicViewModel.musicItem ?: return@setOnClickDelayListener
            RingDownLoadUtil.downloadMusic(requireActivity() as AdBaseActivity<*, *>, musicItem)
        }

        // This is a plain listener, and it is the one onResume triggers through performClick for
        // task-chain entries.
        mDataBinding.layoutCrbt.setOnClickListener {
            onMusicItemClick(it)
        }

        mDataBinding.llMore.setOnClickDelayListener {
            RingBillDialog().show(childFragmentManager, RingBillDialog::class.java.simpleName)
        }

        // The first call runs with lyricsShown false, so it shows lyricsView and the cover, hides
        // lyricsView2, and sets the flag to true.
        toggleLyrics()
    }

    /**
     * Ring info is also refetched in onMusicChanged for every new track.
     */
    override fun lazyLoadData() {
        playMusicViewModel.fetchRingInfo()
    }

    override fun initDataObserver() {
        playerViewModel.playingMusicItem.observe(this) {
            onMusicChanged(it)
        }

        playMusicViewModel.title.observe(this) {
            updateLyricsLabel(it)
        }


        // Progress is scaled by 1000 before seeking. For example, 75 becomes 75_000L, and the Long
        // literal keeps the product out of Int range.
        playerViewModel.playProgress.observe(this) { position ->
            seekLyrics(position)
        }

        playMusicViewModel.collectLive.observe(this) { isCollect ->
            updateFavoriteIcon(isCollect)
        }
    }

    private fun updateFavoriteIcon(isCollect: Boolean) {
        val resId = if (isCollect) {
            R.drawable.icon_favorite
        } else {
            R.drawable.icon_favorite_default
        }
        mDataBinding.imageFavorite.setImageResource(resId)
    }

    private fun seekLyrics(position: Int) {
        // Each view is checked on its own, so one loaded view still seeks while the other waits
        // for its lyrics.
        if (mDataBinding.lyricsView.isLyricsLoaded()) {
            mDataBinding.lyricsView.seekTo(position * 1_000L)
        }
        if (mDataBinding.lyricsView2.isLyricsLoaded()) {
            mDataBinding.lyricsView2.seekTo(position * 1_000L)
        }
    }

    private fun toggleLyrics() {
        if (lyricsShown) {
            mDataBinding.lyricsView2.setVisible()
            mDataBinding.lyricsView.setGone()
            mDataBinding.flCover.setGone()
        } else {
            mDataBinding.lyricsView2.setGone()
            mDataBinding.lyricsView.setVisible()
            mDataBinding.flCover.setVisible()
        }
        lyricsShown = !lyricsShown
    }

    /**
     * Both views get the same label, overwriting the album label that onMusicChanged puts on
     * lyricsView.
     */
    private fun updateLyricsLabel(label: String) {
        mDataBinding.lyricsView.setLabel(label)
        mDataBinding.lyricsView2.setLabel(label)
    }

    private fun updateAdIcons() {
        val musicItem = playMusicViewModel.musicItem ?: return

        if (ProjectConfig.config.isShowAdIcon) {
            val musicId = musicItem.musicId
            // The boolean argument chooses which badge is tested: true governs the download badge
            // and false the CRBT badge, both for the same musicId.
            if (ProjectConfig.config.isADRewordFree(musicId, true)) {
                mDataBinding.ivDownloadAd.setGone()
            } else {
                mDataBinding.ivDownloadAd.setVisible()
            }

            if (ProjectConfig.config.isADRewordFree(musicId, false)) {
                mDataBinding.ivCrbtAd.setGone()
            } else {
                mDataBinding.ivCrbtAd.setVisible()
            }
        } else {
            mDataBinding.ivCrbtAd.setGone()
            mDataBinding.ivDownloadAd.setGone()
        }
    }

    /**
     * A null item skips history, view-model updates and badge refresh, but still resets the cover
     * and clears the title and artist.
     */
    private fun onMusicChanged(musicItem: MusicItem?) {
        musicItem?.let {
            saveHistory(it)
            LogUtil.d("hqw", "当前播放的音乐:${Gson().toJson(musicItem)}")
            // videoId is updated before playMusic and fetchRingInfo run for this item.
            playMusicViewModel.videoId = musicItem.musicId
            playMusicViewModel.playMusic(musicItem)
            mDataBinding.lyricsView.setLabel(musicItem.album ?: "")
            playMusicViewModel.fetchRingInfo()

            updateAdIcons()
        }

        // For a null item the empty string fails to load, so the app logo from error() is shown.
        // The rotation started in initView keeps running on the new image.
        Glide.with(requireContext())
            .load(musicItem?.iconUri ?: "")
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.imageCover)

        mDataBinding.textArtist.text = musicItem?.artist ?: ""
        mDataBinding.textTitle.text = musicItem?.title ?: ""
    }

    /**
     * Delivered because regEvent returns true; MAIN thread mode lets it touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdFreeRewordEvent(event: AdFreeReword) {
        updateAdIcons()
    }

    private fun onMusicItemClick(view: View) {
        // Does nothing until playMusicViewModel has an item.
        playMusicViewModel.musicItem?.let { musicItem ->
            DialogHelper.showThirdPartyServiceDialog(requireContext() as AdBaseActivity<*, *>, musicItem.musicId, false)
        }
    }

    private fun saveHistory(musicItem: MusicItem) {
        // Items with an empty musicId are never written to history.
        if (musicItem.musicId.isEmpty()) return
        // The insert runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            val historyEntity = RingHistoryEntity(
                musicId = musicItem.musicId,
                title = musicItem.title,
                artist = musicItem.artist,
                album = musicItem.album,
                uri = musicItem.uri,
                iconUri = musicItem.iconUri,
                duration = musicItem.duration,
                ringType = musicItem.type
            )
            RingHistoryRepository.insert(historyEntity)
        }
    }

    /**
     * The interstitial runs only on the first resume, because firstResume is cleared after the
     * check. When it finishes and the screen came from the task chain, the CRBT layout is clicked
     * after 200 ms, which opens the ring detail for the current item.
     */
    override fun onResume() {
        super.onResume()

        if (firstResume){
            //进入详情页，插屏广告
            (requireContext() as AdBaseActivity<*, *>).adStartInterstitial(
                finishRunnable = {
                    //点击CRBT按钮
                    if (playMusicViewModel.fromTaskChain) {
                        // The 200 ms delay is posted on the view itself, so the click runs on the
                        // main thread after the interstitial's finish callback returns.
                        mDataBinding.layoutCrbt.let {
                            it.postDelayed({
                                mDataBinding.layoutCrbt.performClick()
                            }, 200)

                        }
                    }
                }
            )
        }

        firstResume = false
    }
}
