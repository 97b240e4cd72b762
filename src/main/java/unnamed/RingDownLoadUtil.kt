/*
 * Downloads a ring tone's audio behind an optional rewarded-video gate and a storage-permission
 * check, then records the download. downloadMusic wraps the work in a lambda that either runs at
 * once or is handed to the activity's ad call. That lambda requests permission when it is missing,
 * shows a loading dialog and starts DownLoadManager with a listener. On success or completion the
 * listener calls saveHistoryToDb, which updates reward state and inserts a RingDownloadEntity.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.launch
import java.io.File
import snow.player.audio.MusicItem

/**
 * 铃声下载助手
 */
object RingDownLoadUtil {

    /**
     * 铃声下载
     */
    fun downloadMusic (
        activity: AdBaseActivity<*, *>,
        musicItem: MusicItem,
        noAd: Boolean = false
    ) {
        // Computed before the ad decision and passed as the ad call's noAd flag, so the
        // reward-free check uses this item's musicId.
        val isFree = ProjectConfig.config.isADRewordFree(musicItem.musicId, true)
        // Kept as a lambda so the same download can run immediately or be passed as the ad call's
        // onError callback.
        val downloadAction = {
            if (!PermissionManager.hasStoragePermission()) {
                // Without permission, the loading dialog and the download start only inside the
                // grant callback, so a denial leaves no dialog to close.
                requestPermissionAndRun(activity, musicItem) {
                    LoadingUtils.showLoadingDialog(activity, "下载中")
                    val file: File = StorageHelper.getDownloadDir()
                    // The target name joins title and musicId: title "Rain" and musicId "42" give
                    // "Rain_42.aac", saved under the download directory's absolute path.
                    DownLoadManager.download(
                        activity,
                        musicItem.uri,
                        "${musicItem.title}_${musicItem.musicId}.aac",
                        file.absolutePath,
                        object : DownLoadManager.DownloadListener {
                            // Every listener callback closes the loading dialog first, so no
                            // outcome leaves it showing.
                            override fun onSuccess(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                ToastUtil.showLong("下载成功")
                                // Broadcasts a media-scanner request built from the download
                                // directory's Uri held in file; only onSuccess does this.
                                val contentUri = Uri.fromFile(file)
                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                                activity.sendBroadcast(intent)
                                saveHistoryToDb(activity, musicItem)
                            }

                            // Shows the same toast and records the same history as onSuccess, but
                            // without the media-scanner broadcast.
                            override fun onComplete(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                ToastUtil.showLong("下载成功")
                                saveHistoryToDb(activity, musicItem)
                            }

                            // Failure records no history, so reward state stays unchanged and the
                            // user can retry.
                            override fun onFail(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                ToastUtil.showLong("下载失败，请重试")
                            }

                            // Cancellation only dismisses the dialog, with no toast and no
                            // history.
                            override fun cancel() {
                                LoadingUtils.closeDialog()
                            }
                        }
                    )
                }
            } else {
                // This branch repeats the same download and listener, so any change to one copy
                // must be mirrored in the other.
                LoadingUtils.showLoadingDialog(activity, "下载中")
                val file: File = StorageHelper.getDownloadDir()
                DownLoadManager.download(
                    activity,
                    musicItem.uri,
                    "${musicItem.title}_${musicItem.musicId}.aac",
                    file.absolutePath,
                    object : DownLoadManager.DownloadListener {
                        override fun onSuccess(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            ToastUtil.showLong("下载成功")
                            val contentUri = Uri.fromFile(file)
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri)
                            activity.sendBroadcast(intent)
                            saveHistoryToDb(activity, musicItem)
                        }

                        override fun onComplete(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            ToastUtil.showLong("下载成功")
                            saveHistoryToDb(activity, musicItem)
                        }

                        override fun onFail(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            ToastUtil.showLong("下载失败，请重试")
                        }

                        override fun cancel() {
                            LoadingUtils.closeDialog()
                        }
                    }
                )
            }
        }

        // The ad path runs only when config shows the ad icon and the caller did not pass
        // noAd=true; otherwise the download starts at once.
        if (ProjectConfig.config.isShowAdIcon() && !noAd) {
            activity.startRewardVideoAD(
                onError = downloadAction,
                noAd = isFree
            )
        } else {
            downloadAction()
        }
    }

    /**
     * 权限请求
     */
    private fun requestPermissionAndRun(
        activity: AdBaseActivity<*, *>,
        musicItem: MusicItem,
        onGranted: () -> Unit
    ) {
        // onGranted runs only when every requested permission is granted; a partial or full denial
        // ends silently.
        PermissionManager.requestActivityStoragePermission(activity) { allGranted, _, deniedList ->
            if (allGranted) {
                onGranted()
            }
        }
    }

    /**
     * 记录下载历史
     */
    private fun saveHistoryToDb(activity: AdBaseActivity<*, *>, musicItem: MusicItem) {
        // An empty musicId skips the reward-state update, but the history row is still inserted.
        if(musicItem.musicId.isNotEmpty()){
            UserInfoManager.saveFreeRewardState(musicItem.musicId,false,true)
        }

        // The insert runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch {
            RingDownloadRepository.insert(
                RingDownloadEntity(
                    musicId = musicItem.musicId,
                    title = musicItem.title,
                    artist = musicItem.artist,
                    album = musicItem.album,
                    uri = musicItem.uri,
                    iconUri = musicItem.iconUri,
                    duration = musicItem.duration,
                    size = musicItem.size
                )
            )
        }
    }
}
