/*
 * Drives an audio-recording screen: after permission checks it records microphone audio into one
 * file in app storage, counts the time with a one-second Timer, plays the take back, and saves it
 * by uploading to object storage and then reporting it to the server. The screen observes the
 * recording state, the formatted duration, the saved flag and the playable flag. Recording starts
 * through record and ends through stopRecording, either called directly or from the timer once the
 * limit passes. Playback and upload both read filePath, which the last recording set. Saving
 * checks membership and free quotas, asks for a name, uploads the file, and finally posts the URL,
 * the name and the elapsed count.
 */
package com.evnelia.dudu.ui.record.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.evnelia.dudu.ui.vip.VipActivity
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import unnamed.DialogHelper
import unnamed.RecordAndWallpaperDialogHelper
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.OSS
import unnamed.PermissionManager
import com.permissionx.guolindev.PermissionX
import unnamed.NetRepository
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import unnamed.UserInfoManager
import unnamed.FormatUtils
import unnamed.handleResult
import unnamed.success

class RecordViewModel : BaseViewModel<NetRepository>() {
    companion object {
        private val STATE_IDLE = 0 // 闲置的
        val STATE_RECORDING = 1 // 录音中
        val STATE_STOPPED = 2 // 录音停止
        /**
         * Limit in timer ticks; with the 1000 ms period this is seconds, and recording stops on
         * the first tick that sees elapsed above it.
         */
        val MAX_DURATION = 120
    }

    /**
     * Holds one of the three STATE_ constants; startRecording and stopRecording both use it as
     * their guard.
     */
    val state: MutableLiveData<Int> = MutableLiveData(STATE_IDLE)
    /**
     * Counted in timer ticks and incremented on the main thread by OurTimerTask; it is also sent
     * as the recording time when saving.
     */
    var elapsed = 0 // 录制时长
    val duration: MutableLiveData<String> = MutableLiveData("00:00")
    /**
     * Absolute path of the last recording file, set when recording starts and read by
     * togglePlayback and the upload.
     */
    var filePath = ""
        private set
    val saved: MutableLiveData<Boolean> = MutableLiveData(false)
    val playable: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Assigned only after start succeeds in startRecording; stopRecording reads it only while
     * state is STATE_RECORDING.
     */
    private lateinit var mediaRecorder //录音器
            : MediaRecorder
    /**
     * Each start replaces these with a fresh Timer and task, because a cancelled Timer cannot
     * schedule again; stopping sets them to null.
     */
    private var timer: Timer? = Timer()
    private var timerTask: OurTimerTask? = OurTimerTask()
    private var player //播放器
            : MediaPlayer? = null

    @SuppressLint("MissingPermission")
    private fun startRecording(context: FragmentActivity) {
        // Works as a toggle: a call made while recording stops the recording instead of starting
        // one.
        if (state.value == null || state.value != STATE_RECORDING) {
            state.value = STATE_RECORDING
            elapsed = 0
            // Every recording reuses the same file, so each new take overwrites the previous one.
            val outputFile = createRecordFile(context)
            filePath = outputFile.absolutePath
            val recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(outputFile.absolutePath)
            recorder.prepare()
            recorder.start()
            timer = Timer()
            val task = OurTimerTask()
            timerTask = task
            // Zero delay makes the first tick run at once, so the display resets to 00:00 right
            // away.
            timer?.schedule(task, 0, 1000)
            this.mediaRecorder = recorder
        } else {
            stopRecording()
        }
    }

    /**
     * 创建录音文件
     */
    private fun createRecordFile(activity: Activity): File {
        val file = File(activity.filesDir, "record.wav")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    fun stopRecording() {
        // Calls made when not recording return early, so a stop from both the user and the timer
        // releases the recorder only once.
        if (state.value == null || state.value != STATE_RECORDING) {
            return
        }
        val recorder = mediaRecorder
        state.value = STATE_STOPPED
        // Timer and task are cancelled before the recorder stops, so no new ticks are scheduled
        // after this point.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        recorder.stop()
        recorder.release()
    }

    /**
     * 播放或停止播放
     */
    fun togglePlayback(context: FragmentActivity) {
        // If the player is playing, it is stopped and discarded; otherwise a new player is built
        // from filePath on each call.
        if (player != null && player?.isPlaying == true) {
            player?.stop()
            player?.release()
            player = null
            playable.value = true
        } else {
            player = MediaPlayer.create(context, Uri.parse(filePath))
            // playable is false while audio plays and turns true again when playback ends on its
            // own or is stopped here.
            player?.setOnCompletionListener {
                playable.value = true
            }
            playable.value = false
            player?.start()
        }
    }

    @SuppressLint("MissingPermission")
    fun record(context: FragmentActivity) {
        // When both permissions are already held, recording starts directly with no dialog.
        if (PermissionManager.hasRecordAudioPermission() && PermissionManager.hasStoragePermission()) {
            viewModelScope.launch {
                startRecording(context)
            }
            return
        }
        // The tips dialog stays up while the permission request runs, and the callback dismisses
        // it whether or not access was granted.
        val tipDialog = DialogHelper.showPermissionTipsDialog(context, 3)
        RecordAndWallpaperDialogHelper.showAudioPermissionDialog(context) { // 同意授权
            PermissionX.init(context).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            ).request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    viewModelScope.launch {
                        startRecording(context)
                    }
                } else {
                    ToastUtil.showShort("用户拒绝了权限")
                }
                tipDialog?.dismiss()
            }
        }
    }

    /**
     * Does nothing when no player exists, because every call is null-safe.
     */
    fun releasePlayer() {
        player?.stop()
        player?.release()
    }

    /**
     * 保存录音
     */
    fun save(context: FragmentActivity) {
        viewModelScope.launch {
            var params = HashMap<String, Any>()
            // The quota is checked against fresh user-center data on every call to save.
            repository.getUserCenterInfo(params).success {
                // 根据会员信息
                if (!ProjectConfig.config.isMember) { // 普通用户
                    // Non-members who still have ring_recordings go straight to naming; otherwise
                    // the daily count decides between the VIP page and the reward ad.
                    if (it.userInfo?.ring_recordings!! <= 0) { // 没有免费上传次数了
                        if (it.userInfo?.daily_ring_recordings!! >= 3) { // 今天的三次免费上传机会用完了
                            openVipPage(context)
                        } else { // 引导看激励广告
                            // The last argument is the remaining count shown in the dialog: with
                            // daily_ring_recordings 1 and ring_recordings 0 it is 3 - 1 - 0 = 2.
                            DialogHelper.showRewardVideoDialog(context, {
                                context.startActivity(Intent(context, VipActivity::class.java))
                            }, {
                                // The cast throws ClassCastException if the hosting activity is
                                // not an AdBaseActivity.
                                val adBaseActivity = context as AdBaseActivity<*, *>
                                adBaseActivity.startRewardVideoAD(
                                    loadCallBack = {
                                        viewModelScope.launch {
                                            // On success this path only shows a toast and does not
                                            // go on to pickFileAndSave, so the user calls save
                                            // again, and that call re-reads the quota.
                                            repository.checkCount().success {
                                                ToastUtil.showShort("领取成功")
                                            }.handleResult()
                                        }
                                    })
                            }, 3.minus(it.userInfo?.daily_ring_recordings!!).minus(it.userInfo?.ring_recordings!!))
                        }
                    } else {
                        pickFileAndSave(context)
                    }
                } else {
                    pickFileAndSave(context)
                }
            }.handleResult()
        }
    }

    /**
     * 输入录音文件名
     */
    private fun pickFileAndSave(activity: FragmentActivity) {
        // The upload starts only after the dialog returns a name.
        RecordAndWallpaperDialogHelper.showEditNameDialog(activity) { name: String ->
            uploadOssAndUpdateInfo(name, activity)
        }
    }

    private fun openVipPage(activity: FragmentActivity) {
        RecordAndWallpaperDialogHelper.showOpenVipDialog(activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
    }

    private fun uploadOssAndUpdateInfo(name: String, activity: FragmentActivity) {
        viewModelScope.launch {
            var params = HashMap<String, Any>()
            // The endpoint and credentials come from the server on every call, so each upload
            // builds a new client.
            repository.getOssToken(params).success {
                val stsServer = it.endpoint.orEmpty()
                val provider =
                    OSSStsTokenCredentialProvider(
                        it.accessKeyId.orEmpty(),
                        it.accessKeySecret.orEmpty(),
                        it.securityToken.orEmpty()
                    )
                val oss: OSS =
                    OSSClient(
                        activity.applicationContext,
                        stsServer,
                        provider
                    )
                val bucketName = "toolsapp-oss"
                val timeMillis = Calendar.getInstance().timeInMillis
                // The timestamp keeps each upload from the same user distinct; for example, user
                // 42 at millis 5000 gives ddjz/42_record_5000.wav.
                val objectKey = "ddjz/" + UserInfoManager.getUserId() + "_record_$timeMillis.wav"
                val put =
                    PutObjectRequest(bucketName, objectKey, filePath)
                // The upload runs off the calling coroutine, and its callbacks go back through
                // viewModelScope before they touch LiveData or show toasts.
                oss.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?, result: PutObjectResult?
                        ) {
                            // The public URL joins the cname from the token response to the object
                            // key, rather than using the upload endpoint.
                            val url = "${it.cname.orEmpty()}/$objectKey"
                            LogUtil.d("上传成功", url)
                            LogUtil.d("上传成功", result.toString())
                            updateInfo(name, url)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientError: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // 请求异常。
                            clientError?.printStackTrace()
                            if (serviceException != null) {
                                // 服务异常。
                                LogUtil.e("上传失败: ErrorCode", serviceException.errorCode)
                                LogUtil.e("上传失败: RequestId", serviceException.requestId)
                                LogUtil.e("上传失败: HostId", serviceException.hostId)
                                LogUtil.e("上传失败: RawMessage", serviceException.rawMessage)
                            }
                            viewModelScope.launch {
                                ToastUtil.showShort("上传异常")
                            }
                        }
                    }
                )
            }.handleResult()
        }
    }

    private fun updateInfo(name: String, url: String) {
        viewModelScope.launch {
            var params = HashMap<String, Any>()
            params["url"] = url
            // elapsed is the tick count from the last recording; it is 121 when the timer stopped
            // the recording at the limit.
            params["time"] = "$elapsed"
            params["name"] = name
            repository.getRecords(params).success {
                ToastUtil.showShort("保存成功")
                // saved becomes true only after the server accepts the record, not after the
                // upload alone.
                saved.value = true
            }.handleResult()
        }
    }

    /**
     * run executes on the Timer thread, and every write to elapsed and duration is posted through
     * viewModelScope so it happens on the main thread.
     */
    internal inner class OurTimerTask : TimerTask() {
        override fun run() {
            if (elapsed > MAX_DURATION) {
                viewModelScope.launch {
                    // Stopping through viewModelScope lets stopRecording set its LiveData values
                    // from the main thread.
                    stopRecording()
                }
            } else {
                // Shows the time before incrementing, so the first tick at zero delay shows 00:00
                // and the last shown value is formatDuration(120).
                viewModelScope.launch {
                    duration.value = FormatUtils.formatDuration(elapsed)
                    elapsed++
                }
            }
        }
    }
}
