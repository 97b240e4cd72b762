/*
 * Sets a downloaded audio file as the charge sound. setChargeRingtone may first show an equity
 * dialog and a reward ad. setupRingtone then checks storage and write-settings permissions before
 * downloading through DownLoadManager. RingtoneDownloadCallback later calls saveChargeSource,
 * which saves the path, label and type with MMKVUtil and then shows a success dialog.
 * registerReceiver separately subscribes a ChargeSoundReceiver to charging and battery broadcasts.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.evnelia.dudu.receiver.ChargeSoundReceiver
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import com.evnelia.dudu.util.DownLoadManager
import java.io.File

/**
 * 铃声设置工具类
 */
object RingtoneSetter {

    /**
     * 下载完成后保存充电音
     */
    fun saveChargeSource(path: String, type: ChargeTypeEnum, context: Context) {
        // The label keeps only the last path segment; for example, a path ending in Bell_42.aac
        // puts Bell_42.aac inside the stored name.
        val ringFile = File(path)
        val name = ringFile.name
        MMKVUtil.save("CHARGE_SOURCE_PATH", path)
        MMKVUtil.save("CHARGE_SOURCE_NAME", "默认铃声 ($name)")
        MMKVUtil.save("CHARGE_SOURCE_TYPE", type.name)
        DialogHelper.showChargeSuccessDialog(context)
    }

    /**
     * 设置充电铃声（主入口方法）
     * 
     * @param ringUrl 铃声下载地址
     * @param title 铃声名称
     * @param id 铃声ID
     * @param type 充电类型
     * @param activity 上下文
     * @param isFull 是否先展示权益弹窗
     */
    fun setChargeRingtone(
        ringUrl: String,
        title: String,
        id: String,
        type: ChargeTypeEnum,
        activity: AdBaseActivity<*, *>,
        isFull: Boolean
    ) {
        // With isFull set, setupAction runs either when the reward ad closes or as the equity dialog's
        // other action. Without it, setup starts directly.
        if (isFull){
            // isFree stays false unless the config reports this id as reward-free, and the value
            // is passed on to startRewardVideoAD.
            var isFree = false
            if (ProjectConfig.config.isADRewordFree(id, false)) {
                isFree = true
            }
            val setupAction = {
                setupRingtone(ringUrl, id, title, type, activity)
            }
            DialogHelper.showEquityDialog(activity,{
                activity.startRewardVideoAD(mOnAdClose = setupAction, isFree = isFree)
            }, setupAction)
        }else{
            setupRingtone(ringUrl, id, title, type, activity)
        }

    }

    /**
     * 设置铃声的具体流程
     */
    private fun setupRingtone(
        ringUrl: String,
        id: String,
        name: String,
        chargeType: ChargeTypeEnum,
        context: AdBaseActivity<*, *>
    ) {
        // 检查存储权限
        if (!PermissionManager.hasStoragePermission()) {
            // Granting storage permission does not restart the download. onPermissionResult only
            // goes on to the write-settings prompt, so the user has to start setup again.
            PermissionManager.requestActivityStoragePermission(context) { allGranted, grantedList, deniedList ->
                onPermissionResult(context, allGranted, grantedList, deniedList)
            }
        } else {
            // 检查写设置权限
            if (!PermissionManager.canWriteSettings()) {
                // If write-settings permission is missing, this call only shows the prompt; its
                // second action is empty and nothing is downloaded.
                DialogHelper.showPermissionRequestDialog(
                    context,
                    "充电音设置",
                    2,
                    { PermissionManager.openWriteSettings(context) },
                    { }
                )
            } else {
                // 权限完备，开始下载
                LoadingUtils.showLoadingDialog(context, "设置中")
                val saveDir = StorageHelper.getRingtoneDir()
                LogUtil.d("kyt", "ringUrl:$ringUrl")
                // For example, title Bell and id 42 give Bell_42.aac in the ringtone directory.
                // The title is used unchanged, so any characters it contains go straight into the
                // file name.
                val ringtoneName = "${name}_${id}.aac"
                DownLoadManager.download(
                    context, ringUrl, ringtoneName, saveDir.absolutePath,
                    RingtoneDownloadCallback(context, ringUrl, chargeType, id)
                )
            }
        }
    }

    /**
     * 处理权限请求结果
     */
    private fun onPermissionResult(
        context: AdBaseActivity<*, *>,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // Nothing happens when any permission is denied, or when write settings is already
        // allowed.
        if (allGranted && !PermissionManager.canWriteSettings()) {
            DialogHelper.showPermissionRequestDialog(
                context,
                "充电音设置",
                2,
                { PermissionManager.openWriteSettings(context) },
                {  }
            )
        }
    }

    /**
     * 注册充电广播接收器
     */
    fun registerReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction("android.os.action.CHARGING")
        filter.addAction("android.os.action.DISCHARGING")
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
        filter.addAction("android.intent.action.BATTERY_LOW")
        // Each call registers a new receiver instance, so repeated calls leave several instances
        // that each receive the broadcasts.
        context.registerReceiver(ChargeSoundReceiver(), filter)
    }
}
