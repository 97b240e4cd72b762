/*
 * Downloads a ringtone and installs it as a call, notification or alarm sound, optionally after a
 * rewarded video ad. setRingtone either plays the ad and continues from its close callback, or
 * calls downloadAndApply directly. When permissions are missing, downloadAndApply only starts the
 * permission flow and stops, so setRingtone must be called again once they are granted. Otherwise
 * the finished download goes to saveRingtoneSettings, which copies, registers and records the file
 * on the activity's lifecycle scope.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.evnelia.dudu.repository.bean.SaveRingBean
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.launch
import java.io.File

/**
 * 铃声设置工具类
 */
object SetRingtoneUtil {

    // 下载并应用铃声
    private fun downloadAndApply(
        type: Int,
        name: String,
        ringId: String,
        ringUrl: String,
        activity: AdBaseActivity<*, *>
    ) {
        // 检查权限
        if (!PermissionManager.hasStorageAndWriteSettings()) {
            // The type code picks the label used as the permission dialog title: 1 is call, 2 is
            // notification and 3 is alarm. Any other code gives an empty label.
            val ringtoneName =
                when (type) {
                    1 -> "来电铃声"
                    2 -> "通知提示音"
                    3 -> "闹钟铃声"
                    else -> ""
                }

            requestWriteSettings(activity, ringtoneName)
            return
        }

        LoadingUtils.showLoadingDialog(activity, "设置中")

        val path = StorageHelper.getAudioDir()
        // The download name joins name and ringId, so name "Rain" with ringId "42" is saved as
        // "Rain_42.aac" in the audio directory.
        DownLoadManager.download(activity, ringUrl, "${name}_${ringId}.aac", path.absolutePath,object : DownLoadManager.DownloadListener {
            override fun onSuccess(filePath: String, fileUrl: String) {
                LoadingUtils.closeDialog()
                saveRingtoneSettings(activity, name, type, ringId, filePath)
            }

            // Handled exactly like onSuccess.
            override fun onComplete(filePath: String, fileUrl: String) {
                LoadingUtils.closeDialog()
                saveRingtoneSettings(activity, name, type, ringId, filePath)
            }

            override fun onFail(filePath: String, fileUrl: String) {
                LoadingUtils.closeDialog()
                Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
            }

            override fun cancel() {
                LoadingUtils.closeDialog()
            }
        })
    }
    
    /**
     * 请求存储与写入设置权限
     */
    private fun requestWriteSettings(activity: AdBaseActivity<*, *>, ringtoneName: String) {
        // 检查权限
        if (!PermissionManager.hasStoragePermission()) {
            // Storage is requested first, and the write-settings dialog can only appear from the
            // result callback, so the two permissions are obtained one after the other.
            PermissionManager.requestActivityStoragePermission(activity) { isAllGranted, grantedList, deniedList ->
                onWriteSettingsResult(activity, ringtoneName, isAllGranted, grantedList, deniedList)
            }
        } else if (!PermissionManager.canWriteSettings()) {
            // Write-settings is granted on a system settings screen, which openWriteSettings
            // opens. Cancelling the dialog does nothing.
            DialogHelper.showPermissionRequestDialog(
                activity = activity,
                title = ringtoneName + "设置",
                permissionType = 2,
                onClick = {
                    PermissionManager.openWriteSettings(activity)
                },
                onCancel = { }
            )
        }
    }
    
    // 处理存储权限申请结果
    private fun onWriteSettingsResult(activity: AdBaseActivity<*, *>, ringtoneName: String, isAllGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // If storage is denied, nothing is shown. This title is the bare label, without the suffix
        // that requestWriteSettings adds.
        if (isAllGranted && !PermissionManager.canWriteSettings()) {
            DialogHelper.showPermissionRequestDialog(
                activity = activity,
                title = ringtoneName,
                permissionType = 2,
                onClick = {
                    PermissionManager.openWriteSettings(activity)
                },
                onCancel = { }
            )
        }
    }

    private fun saveRingtoneSettings(
        activity: AdBaseActivity<*, *>,
        name: String,
        type: Int,
        ringId: String,
        filePath: String,
        callback: (Boolean) -> Unit = {},
    ) {
        activity.lifecycleScope.launch {
            // Any exception from deleting, copying or installing is routed to onFailure rather
            // than escaping the coroutine.
            runCatching {
                val audioDir = Utils.getApp().getExternalFilesDir("/audio/")
                // Files already in the app's external audio folder are deleted first, so earlier
                // ringtone copies do not pile up.
                audioDir?.listFiles()?.forEach {
                    it.delete()
                }

                LogUtil.d("kmw","videoCachePath:"+filePath)

                val downloadedFile = File(filePath)
                if (downloadedFile.isFile) {
                    LogUtil.d("kmw","是文件")
                    // The copy name is ringId followed by the current milliseconds with no
                    // separator. For example, ringId "42" at 1234 ms gives "421234.aac".
                    val ringtoneFile = File(audioDir, ringId + System.currentTimeMillis().toString() + ".aac")
                    // copyTo without overwrite throws if the target exists, so a file with the
                    // same name is removed first.
                    if (ringtoneFile.exists()) {
                        ringtoneFile.delete()
                    }
                    downloadedFile.copyTo(ringtoneFile)

                    // The copy is what gets registered, while the record below stores the original
                    // download path as its url.
                    RingtoneInstaller.addRingtone(ringtoneFile,type)
                    // 保存已设置
                    UserInfoManager.saveRingInfo(SaveRingBean(
                        name = name,
                        type = type,
                        ringId = ringId,
                        url = filePath
                    ))
                } else {
                    callback(false)
                    Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show()
                    // This return leaves the launch block directly, so neither onSuccess nor
                    // onFailure runs when the download path is not a file.
                    return@launch
                }
            }.onSuccess {
                callback(true)
                LoadingUtils.closeDialog()
                Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
                // This runs only when the whole block finished without throwing.
                UserInfoManager.saveFreeRewardState(ringId, false, false)
            }.onFailure {
                LogUtil.e(it.message?: "")
                callback(false)
                LoadingUtils.closeDialog()
                Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 设置铃声
     * @param type 铃声类型：来电铃声 | 通知铃声 | 闹钟铃声
     * @param name 铃声名称
     * @param ringId 铃声ID
     * @param ringUrl 铃声url
     * @param activity 宿主Activity
     * @param requestPermission 为 true 且显示广告时，先播放激励视频再设置
     */
    fun setRingtone(
        type: Int,
        name: String,
        ringId: String,
        ringUrl: String,
        activity: AdBaseActivity<*, *>,
        requestPermission: Boolean = true
    ) {
        // The ad is skipped when requestPermission is false or when the config hides ad icons.
        // Otherwise the download waits for the rewarded video's close callback.
        if (requestPermission) {
            if (ProjectConfig.config.isShowAdIcon) {
                activity.startRewardVideoAD(
                    closeCallBack = {
                        downloadAndApply(type, name, ringId, ringUrl, activity)
                    })
            } else {
                downloadAndApply(type, name, ringId, ringUrl, activity)
            }
        } else downloadAndApply(type, name, ringId, ringUrl, activity)
    }

}
