/*
 * Shows the videos from the "data" extra in a VideoFragment and sets the first one as a live
 * wallpaper. Tapping llSet opens VideoWallpaperDialog to choose sound. Its callback requests
 * storage permission and then gets a local file. It reuses PreloadManager's cached copy when there
 * is one, or downloads the video into the cache dir as "live_wallpaper". setWallpaperFromFile
 * passes the path and sound flag to the view model's saveWallpaperSettings. Only when that reports
 * success does it clear the current wallpaper and open the system live-wallpaper picker for
 * VideoWallpaperService. A WallpaperSettingsEvent received on the main thread shows a result
 * dialog.
 */
package com.evnelia.dudu.ui.play.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivitySetWallpagerBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.service.VideoWallpaperService
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import com.evnelia.dudu.ui.play.fragment.VideoFragment
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.PermissionManager
import unnamed.StorageHelper
import unnamed.PreloadManager
import unnamed.WallpaperSettingsEvent
import unnamed.setGone

/**
 * Previews a video in VideoFragment and sets it as a live wallpaper backed by
 * VideoWallpaperService.
 */
class SetWallpagerActivity :
    AdBaseActivity<SetVideoRingViewModel, ActivitySetWallpagerBinding>() {

    /**
     * First entry of the "data" list; when the list is empty it stays null and llSet clicks do
     * nothing.
     */
    private var videoBean: VideoBean? = null
    private lateinit var videoFragment: VideoFragment

    /**
     * Created on the first click and then reused.
     */
    private var videoWallpaperDialog: VideoWallpaperDialog? = null
    override fun getLayoutId(): Int = R.layout.activity_set_wallpager

    override fun regEvent(): Boolean {
        return true
    }

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        adStartInterstitial()
        mDataBinding.toolbar.tvTitle.text = "预览"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackClick(it)
        }
        val data =
            intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        // Starts the fragment at index 0 with a copy of the list.
        videoFragment = VideoFragment.newInstance(0, ArrayList(data), false)
        // Commits synchronously so the fragment is attached before initView goes on. Allowing
        // state loss avoids an exception if the state is already saved. A recreated activity
        // already has the restored fragment, so none is added then.
        if (supportFragmentManager.findFragmentById(com.jallenia.ad.R.id.container) == null)
            supportFragmentManager.beginTransaction().add(com.jallenia.ad.R.id.container, videoFragment)
                .commitNowAllowingStateLoss()

        if (data.isNotEmpty())
            videoBean = data[0]
        mDataBinding.ivAd.setGone()
        mDataBinding.llSet.setOnClickListener {
            onWallpaperClick(it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onWallpaperClick(view: View) {
        videoBean?.let {
            if (videoWallpaperDialog == null) {
                videoWallpaperDialog = VideoWallpaperDialog(this)
            }
            // The callback is replaced on every click, so it always captures the current bean.
            videoWallpaperDialog?.setCallback { soundOn ->
                setLiveWallpaper(it, soundOn)
            }
            videoWallpaperDialog?.show(supportFragmentManager, "voice")
        }
    }

    private fun setLiveWallpaper(bean: VideoBean, soundOn: Boolean) {

        PermissionManager.requestActivityStoragePermission(this) { granted, _, _ ->
            if (granted) {
                // Closed either by the download callbacks or inside the saveWallpaperSettings
                // callback.
                LoadingUtils.showLoadingDialog(requireActivity())
                // A cached preload avoids a second download of the same URL.
                if (PreloadManager.getInstance(Utils.getApp()).isCached(bean.videoUrl)) {

                    val filePath = PreloadManager.getInstance(Utils.getApp()).getCachePath(bean.videoUrl)
                    setWallpaperFromFile(filePath, soundOn)
                } else {
                    // Downloaded into the cache dir, since saveWallpaperSettings deletes and refills
                    // "live_wallpaper" in the wallpaper dir. An earlier download is removed first,
                    // so its stale video is never picked up under the same fixed name.
                    val downloadDir = StorageHelper.cacheDir
                    File(downloadDir, "live_wallpaper").delete()
                    DownLoadManager.download(
                        this@SetWallpagerActivity,
                        bean.videoUrl,
                        "live_wallpaper",
                        downloadDir.absolutePath,
                        object : DownLoadManager.DownloadListener {
                            // Success and complete both go on to save, so the settings step can
                            // run twice for one download.
                            override fun onSuccess(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                setWallpaperFromFile(filePath, soundOn)
                            }

                            override fun onComplete(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                setWallpaperFromFile(filePath, soundOn)
                            }

                            // Failure and cancel only close the loading dialog, and the wallpaper
                            // is left unchanged.
                            override fun onFail(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                            }

                            override fun cancel() {
                                LoadingUtils.closeDialog()
                            }
                        }
                    )
                }
            }
            // The toast appears only when the system would show no rationale, which is the case
            // after a permanent denial.
            if (!granted) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    ToastUtil.showLong("未开启该应用存储权限，无法设置壁纸")
                }
            }
        }


    }

    /**
     * Suppresses the lint permission check on the WallpaperManager call below.
     */
    @SuppressLint("MissingPermission")
    private fun setWallpaperFromFile(path: String, soundOn: Boolean) {
        mViewModel.saveWallpaperSettings(path, soundOn) { saved ->
            LoadingUtils.closeDialog()
            // A failed copy leaves no video for the wallpaper service, so the picker stays shut.
            if (!saved) return@saveWallpaperSettings
            // Clears the current wallpaper first. Any failure is ignored, so the picker still
            // opens.
            try {
                val wallpaperManager = WallpaperManager.getInstance(Utils.getApp())
                wallpaperManager.clear()
            } catch (e: Throwable) {
                // 清除当前壁纸失败时忽略
            }

            // Passing the component preselects VideoWallpaperService in the system picker, and the
            // user still has to confirm there.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext(),
                    VideoWallpaperService::class.java
                ),
            )
            requireContext().startActivity(intent)

        }

    }


    /**
     * Nothing is observed here; the save result comes through the callback instead.
     */
    override fun initDataObserver() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallpaperSettingsEvent(event: WallpaperSettingsEvent) {
        // Shows the result dialog with the event's success flag.
        DialogHelper.showSettingResultDialog(requireActivity(), 2, event.success)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onDestroy() {
        super.onDestroy()
    }

}
