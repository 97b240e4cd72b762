/*
 * Previews a looping video and saves it as the call show setting. initView reads the "data" list
 * and the "path" extra, and keeps only the first VideoBean. It plays the local path when one is
 * given, and otherwise plays the bean's videoUrl. Tapping llCallShow opens a bottom dialog that
 * picks a mode into isAudioAndVideo. Confirming checks permissions, downloads the bean's video
 * into the call show dir, and stores a CallShowBean as JSON under "call_show" in MMKV.
 */
package com.evnelia.dudu.ui.play.activity

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.cstsringtone.flow.R
import com.google.gson.Gson
import com.evnelia.dudu.databinding.ActivitySetVideoRingelvesBinding
import com.evnelia.dudu.databinding.SetIncomeCallVideoBottomSheetDialogBinding
import com.evnelia.dudu.repository.bean.CallShowBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.ui.video.CheckPermissionActivity
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import unnamed.PermissionManager
import unnamed.StorageHelper
import unnamed.setGone
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory

class SetCallShowActivity : AdBaseActivity<SetVideoRingViewModel, ActivitySetVideoRingelvesBinding>() {
    private var videoBean: VideoBean? = null
    /**
     * Kept across dialog openings, so the last choice is preselected; saveCallShow stores its
     * inverse.
     */
    private var isAudioAndVideo = true
    /**
     * Empty means no local file was passed, so the preview falls back to the bean's URL.
     */
    private var videoPath = ""
    companion object {}

    override fun getLayoutId() = R.layout.activity_set_video_ringelves

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {

        adStartInterstitial()
        val data =
            intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        videoPath = intent.getStringExtra("path") ?: ""
        LogUtil.d("kbw", "视频路径：$videoPath")
        // Only the first entry is used; an empty list leaves videoBean null, and then the dialog's
        // set button does nothing.
        if (data.isNotEmpty())
            videoBean = data[0]
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.videoView.setPlayerFactory(IjkPlayerFactory.create())

        if (videoPath.isEmpty()) {
            mDataBinding.videoView.setUrl(videoBean?.videoUrl)
        } else {
            mDataBinding.videoView.setUrl(videoPath)
        }

        mDataBinding.videoView.setLooping(true)
        mDataBinding.videoView.start()
        mDataBinding.ivAd.setGone()

        mDataBinding.llCallShow.setOnClickListener {
            onSetClick(it)
        }

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSetClick(view: View) {
        showSetOptionsDialog()
    }

    private fun showSetOptionsDialog() {
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val binding = SetIncomeCallVideoBottomSheetDialogBinding.inflate(layoutInflater)
        // Selection is rebuilt from the field each time, since every call inflates a fresh
        // binding.
        binding.audioAndVideoText.isSelected = isAudioAndVideo
        binding.videoText.isSelected = !isAudioAndVideo

        binding.audioAndVideoText.setOnClickListener {
            isAudioAndVideo = true
            binding.audioAndVideoText.isSelected = true
            binding.videoText.isSelected = false
        }
        binding.videoText.setOnClickListener {
            isAudioAndVideo = false
            binding.audioAndVideoText.isSelected = false
            binding.videoText.isSelected = true
        }
        binding.setText.setOnClickListener {
            // With a null bean the dialog stays open and nothing is applied.
            videoBean?.let {
                applyVideo(it)
                dialog.dismiss()
            }
        }
        binding.setCancelText.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(binding.root)
        // Makes the bottom-sheet container transparent if the dialog window has that view.
        dialog.window?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    private fun applyVideo(bean: VideoBean) {
        checkPermissionThenSet(bean)
    }

    private fun checkPermissionThenSet(bean: VideoBean) {

        // When permissions are missing the flow stops here; granting only opens
        // CheckPermissionActivity, so the user must tap set again.
        if (!PermissionManager.hasAllPermissions()) {
            requestPermissionThenCheck()
            return
        }

        downloadAndSet()
    }

    private fun downloadAndSet() {
        // The file is named "<id>.mp4" in the call show dir; a null id gives ".mp4".
        val sdPath = StorageHelper.getCallShowDir().absolutePath

        LoadingUtils.showLoadingDialog(this, "设置中")

        DownLoadManager.download(
            requireActivity(),
            videoBean?.videoUrl ?: "",
            "${videoBean?.id ?: ""}.mp4",
            sdPath,
            object : DownLoadManager.DownloadListener {
                // Both success and complete save; if both fire, the same key is written twice with
                // the same data.
                override fun onSuccess(filePath: String, fileUrl: String) {
                    saveCallShow(filePath, videoBean!!)
                }

                override fun onComplete(filePath: String, fileUrl: String) {
                    saveCallShow(filePath, videoBean!!)
                }

                // Failure and cancel only close the loading dialog, with no message.
                override fun onFail(filePath: String, fileUrl: String) {
                    LoadingUtils.closeDialog()
                }

                override fun cancel() {
                    LoadingUtils.closeDialog()
                }
            }
        )
    }

    private fun saveCallShow(path: String, bean: VideoBean) {


        val callShowFile = File(path)
        // A setting is only stored when the path is a regular file.
        if (callShowFile.isFile) {
            val uri = Uri.fromFile(callShowFile)
            // Asks the media scanner to index the new file.
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            // The third argument is the inverse of isAudioAndVideo, so the video-only choice
            // stores true.
            val callShowBean = CallShowBean(callShowFile.absolutePath, bean, !isAudioAndVideo)
            val info = Gson().toJson(callShowBean)
            // A single key holds the setting, so each save replaces the previous call show.
            MMKVUtil.save("call_show", info)
        }

        LoadingUtils.closeDialog()
        ToastUtil.showShort("设置成功")

    }

    private fun requestPermissionThenCheck() {
        PermissionManager.requestPermissions(this) { granted, _, _ ->
            if (granted) {
                startActivity(Intent(requireContext(), CheckPermissionActivity::class.java))
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog in case a download is still running when the activity goes
        // away.
        LoadingUtils.closeDialog()
        mDataBinding.videoView.release()

    }

    override fun onPause() {
        super.onPause()
        // Pause and resume keep the looping preview in step with the activity's visibility.
        mDataBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.videoView.resume()
    }
}
