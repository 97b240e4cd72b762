/*
 * Checks and requests the app's runtime and special-access permissions, using PermissionX for
 * prompts, DialogHelper for dialogs and UserInfoManager for per-permission "asked before" flags. A
 * request method shows a tip dialog, stores it in permissionDialog, runs the PermissionX request
 * and dismisses the dialog in the result callback. If a permission was asked before and is still
 * not granted, the user gets a settings dialog instead of a new request. For channel "004",
 * requestPermissions delegates to requestMissingPermissions, which either batches the missing
 * permissions or falls back to a chain that asks phone, phone state, call log, contacts and
 * storage one at a time. The has/can methods only read the current grant state from the
 * application context and never prompt.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.RomUtil
import com.jallenia.base.util.Utils
import com.evnelia.dudu.repository.bean.PermissionEnum
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.PermissionMediator

object PermissionManager {

    /**
     * Holds the tip dialog of the latest request so that request's callback can dismiss it; every
     * request method that shows a tip dialog overwrites it.
     */
    private var permissionDialog: Dialog? = null

    /**
     * 请求电话、日志、联系人权限
     */
    fun requestPermissions(activity: FragmentActivity, callback: RequestCallback?) {
        // Channel "004" asks only for permissions that are missing and not asked before; any other
        // channel requests the whole list on every call and ignores the stored flags.
        if (AppInfo.channel == "004") {
            requestMissingPermissions(activity, callback)
        } else {
            // 其他渠道逻辑
            val permissions = arrayListOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            
            // ANSWER_PHONE_CALLS exists only from API 26, so it is added just there: five
            // permissions are requested below API 26 and six from API 26 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
            }

            permissionDialog = DialogHelper.showPermissionCallShowDialog(activity)
            PermissionX.init(activity)
                .permissions(permissions)
                .onExplainRequestReason { _, _ ->
                    permissionDialog?.dismiss()
                    // PermissionX calls this for denied permissions it can explain; the tip dialog
                    // is replaced by a settings dialog that opens this app's details page, and the
                    // storage type is passed whichever permission was denied.
                    DialogHelper.showPermissionSettingDialog(activity, PermissionEnum.WRITE_EXTERNAL_STORAGE) {
                        openAppDetailsSettings(activity)
                    }
                }
                .request { allGranted, granted, denied ->
                    callback?.onResult(allGranted, granted, denied)
                    permissionDialog?.dismiss()
                }
        }
    }

    /**
     * 打开悬浮窗权限设置页
     */
    fun openOverlaySettings(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        // The package: URI scopes the overlay settings screen to this app.
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }

    /**
     * 请求Fragment存储权限
     */
    fun requestFragmentStoragePermission(fragment: Fragment, callback: RequestCallback?) {
        val permissionType = PermissionEnum.WRITE_EXTERNAL_STORAGE
        // The settings dialog needs all three conditions: the flag is set, the channel is "004"
        // and storage is not granted. For example, on another channel with the flag already set,
        // the request branch still runs.
        if (UserInfoManager.getPermission(permissionType.toString()) && AppInfo.channel == "004" && !hasStoragePermission()) {
            DialogHelper.showPermissionSettingDialog(fragment.requireActivity(), permissionType) {
                openAppDetailsSettings(fragment.requireActivity())
            }
        } else {
            // Marking the flag before the prompt means the next call on channel "004" without a
            // grant takes the settings path.
            UserInfoManager.savePermission(permissionType.toString())

            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must be called while it is; PermissionX is bound to the fragment, and the
            // dialog to its activity.
            permissionDialog = DialogHelper.showPermissionTipsDialog(fragment.requireActivity(), 2)
            PermissionX.init(fragment)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason { _, _ ->
                    permissionDialog?.dismiss()
                    DialogHelper.showPermissionSettingDialog(fragment.requireActivity(), PermissionEnum.WRITE_EXTERNAL_STORAGE) {
                        openAppDetailsSettings(fragment.requireActivity())
                    }
                }
                .request { allGranted, granted, denied ->
                    callback?.onResult(allGranted, granted, denied)
                    permissionDialog?.dismiss()
                }
        }
    }

    /**
     * 请求Activity存储权限
     */
    fun requestActivityStoragePermission(activity: FragmentActivity, callback: RequestCallback?) {
        val permissionType = PermissionEnum.WRITE_EXTERNAL_STORAGE
        // Same rule as the fragment variant: the settings dialog needs the stored flag, channel
        // "004" and a missing grant together.
        if (UserInfoManager.getPermission(permissionType.toString()) && AppInfo.channel == "004" && !hasStoragePermission()) {
            DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                openAppDetailsSettings(activity)
            }
        } else {
            UserInfoManager.savePermission(permissionType.toString())

            permissionDialog = DialogHelper.showPermissionTipsDialog(activity, 2)
            PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason { _, _ ->
                    permissionDialog?.dismiss()
                    DialogHelper.showPermissionSettingDialog(activity, PermissionEnum.WRITE_EXTERNAL_STORAGE) { 
                        openAppDetailsSettings(activity)
                    }
                }
                .request { allGranted, granted, denied ->
                    callback?.onResult(allGranted, granted, denied)
                    permissionDialog?.dismiss()
                }
        }
    }

    /**
     * 打开App详情设置页
     */
    fun openAppDetailsSettings(context: Context) {
        val intent = Intent().apply {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws; with an Activity context the settings screen stays in the
            // current task.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Uri.fromParts builds package:<name>, which selects this app's details page.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    /**
     * 打开系统写设置页面
     */
    fun openWriteSettings(context: Context) {
        // Opens the special-access screen for modifying system settings, scoped to this package;
        // canWriteSettings reads the resulting grant.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:${context.packageName}")
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun hasStorageAndWriteSettings(): Boolean {
        return hasStoragePermission() && canWriteSettings()
    }

    /**
     * True only when all of these are held: the four phone and contacts runtime permissions,
     * overlay, answer-calls, write-settings and storage. RECORD_AUDIO and the background popup
     * check are not included.
     */
    fun hasAllPermissions(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) &&
               PermissionX.isGranted(Utils.getApp(),Manifest.permission.READ_CALL_LOG) &&
                PermissionX.isGranted(Utils.getApp(),Manifest.permission.READ_CONTACTS) &&
                PermissionX.isGranted(Utils.getApp(),Manifest.permission.CALL_PHONE) &&
                canDrawOverlays() && hasAnswerPhoneCallsPermission() && canWriteSettings() && hasStoragePermission()
    }

    fun hasAnswerPhoneCallsPermission(): Boolean {
        // Below API 26 the permission does not exist, so it counts as held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionX.isGranted(Utils.getApp(), Manifest.permission.ANSWER_PHONE_CALLS)
        } else true
    }

    fun hasBackgroundPopupPermission(): Boolean {
        // Only two ROM families, chosen by RomUtil, get a real check; every other ROM reports
        // true.
        return if (RomUtil.isMiui()) {
            isMiuiBackgroundPopupAllowed()
        } else if (RomUtil.isVivo()) {
            isVivoBackgroundStartAllowed()
        } else {
            true
        }
    }

    fun canDrawOverlays(): Boolean {
        return Settings.canDrawOverlays(Utils.getApp())
    }

    fun hasRecordAudioPermission(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.RECORD_AUDIO)
    }

    fun hasStoragePermission(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun canWriteSettings(): Boolean {
        return Settings.System.canWrite(Utils.getApp())
    }

    fun hasPhoneStatePermission(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * MIUI 通过反射调用 AppOpsManager.checkOpNoThrow 检查
     */
    private fun isMiuiBackgroundPopupAllowed(): Boolean {
        val ops = Utils.getApp().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // checkOpNoThrow is looked up by reflection with the (int, int, String) signature,
            // then called with the op code, the calling uid and the package name in that order.
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            // The returned mode is cast to Int, and only MODE_ALLOWED counts as allowed.
            val result = method.invoke(ops, 10021, Process.myUid(), Utils.getApp().packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing method, denied access or a non-Int return, is
            // reported as not allowed.
            return false
        }
    }

    /**
     * Suppresses the lint warning that getColumnIndex may return -1.
     */
    @SuppressLint("Range")
    private fun isVivoBackgroundStartAllowed(): Boolean {
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(Utils.getApp().packageName)

        // Starts as a non-zero value, so no row or an exception both end as not allowed; only a
        // stored currentstate of 0 gives true.
        var result = 1

        try {
            // use closes the cursor and yields Unit for any non-null cursor, so the elvis return
            // runs only when query itself returns null.
            Utils.getApp().contentResolver.query(uri, null, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(cursor.getColumnIndex("currentstate"))
                }
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result == 0
    }

    private fun requestMissingPermissions(activity: FragmentActivity, callback: RequestCallback?) {

        // Collects runtime permissions that are neither granted nor asked before; one that was
        // denied earlier is left out here, and in the one-by-one chain it gets the settings dialog
        // instead.
        val neededPermissions = mutableListOf<String>()
        // 检查哪些权限需要申请
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE) &&
            UserInfoManager.getPermission(PermissionEnum.CALL_PHONE.toString()).not()) {
            neededPermissions.add(Manifest.permission.CALL_PHONE)
        }
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) &&
            !UserInfoManager.getPermission(PermissionEnum.READ_PHONE_STATE.toString())) {
            neededPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (!PermissionX.isGranted(Utils.getApp(),Manifest.permission.READ_CALL_LOG) &&
            !UserInfoManager.getPermission(PermissionEnum.READ_CALL_LOG.toString())) {
            neededPermissions.add(Manifest.permission.READ_CALL_LOG)
        }
        if (!PermissionX.isGranted(Utils.getApp(),Manifest.permission.READ_CONTACTS) &&
            !UserInfoManager.getPermission(PermissionEnum.READ_CONTACTS.toString())) {
            neededPermissions.add(Manifest.permission.READ_CONTACTS)
        }
        if (!PermissionX.isGranted(Utils.getApp(),Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            !UserInfoManager.getPermission(PermissionEnum.WRITE_EXTERNAL_STORAGE.toString())) {
            neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !PermissionX.isGranted(Utils.getApp(), Manifest.permission.ANSWER_PHONE_CALLS)) {
            // Unlike the five above, this flag is saved only when the permission is added, and it
            // is never written below API 26.
            val permission = PermissionEnum.ANSWER_PHONE_CALLS
            if (!UserInfoManager.getPermission(permission.toString())) {
                neededPermissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
                UserInfoManager.savePermission(permission.toString())
            }
        }

        // 无论申请结果如何，都标记申请过
        UserInfoManager.savePermission(PermissionEnum.CALL_PHONE.toString())
        UserInfoManager.savePermission(PermissionEnum.READ_PHONE_STATE.toString())
        UserInfoManager.savePermission(PermissionEnum.READ_CALL_LOG.toString())
        UserInfoManager.savePermission(PermissionEnum.READ_CONTACTS.toString())
        UserInfoManager.savePermission(PermissionEnum.WRITE_EXTERNAL_STORAGE.toString())

        // The list is empty when each of the five is granted or already flagged; flags written
        // just above count too. Example: CALL_PHONE denied before and the rest granted gives an
        // empty list; the chain then shows the settings dialog for CALL_PHONE and stops without
        // calling callback. With all five granted, the chain ends in onResult(true, empty, empty).
        // ANSWER_PHONE_CALLS is not part of the chain.
        if (neededPermissions.isEmpty()) {
            // 没有需要批量申请的权限，改为逐个检查
            requestCallPhonePermission(activity, callback)
            return
        }

        // The tip dialog is up before the system prompt and is closed from the result callback
        // below.
        permissionDialog = DialogHelper.showPermissionCallShowDialog(activity)
        // 发起申请
        PermissionX.init(activity)
            .permissions(neededPermissions)
            .request { allGranted, granted, denied ->
                callback?.onResult(allGranted, granted, denied)
                // Dismisses the dialog only once every requested permission is either granted or
                // denied. The callback fires whether or not all of them were granted.
                if (granted.size + denied.size >= neededPermissions.size) {
                    // Example: with three permissions requested, 2 granted plus 1 denied makes 3,
                    // so the dialog closes.
                    permissionDialog?.dismiss()
                }
            }
    }

    /**
     * First step of a one-at-a-time chain. Each step checks its own permission. If the permission
     * is missing and was never asked, the step flags it, requests it and moves on whatever the
     * result. If it is missing and was asked before, the step shows the settings dialog and the
     * chain stops without calling callback. If it is granted, the step moves straight on.
     */
    private fun requestCallPhonePermission(activity: FragmentActivity, callback: RequestCallback?) {
        LogUtil.d("perm_tag", "1")
        // A single mediator is created here and handed to every later step, so all of them request
        // through this activity.
        val mediator = PermissionX.init(activity)
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE)) {
            val permissionType = PermissionEnum.CALL_PHONE
            if (UserInfoManager.getPermission(permissionType.toString())) {
                LogUtil.d("perm_tag", "2")
                DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                    openAppDetailsSettings(activity)
                }
            } else {
                UserInfoManager.savePermission(permissionType.toString())
                LogUtil.d("perm_tag", "3")
                mediator
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request { _, _, _ ->
                        LogUtil.d("perm_tag", "4")
                        // The chain continues whatever the grant result, so a denial here does not
                        // stop later steps.
                        requestPhoneStatePermission(activity, mediator, callback)
                    }
            }
        } else {
            LogUtil.d("perm_tag", "5")
            requestPhoneStatePermission(activity, mediator, callback)
        }
    }

    /**
     * Second step; it uses the same three-way branch as requestCallPhonePermission.
     */
    private fun requestPhoneStatePermission(activity: FragmentActivity,  mediator: PermissionMediator, callback: RequestCallback?) {
        if (!PermissionX.isGranted(Utils.getApp(),Manifest.permission.READ_PHONE_STATE)) {
            LogUtil.d("perm_tag", "6")
            val permissionType = PermissionEnum.READ_PHONE_STATE
            if (UserInfoManager.getPermission(permissionType.toString())) {
                LogUtil.d("perm_tag", "7")
                DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                    openAppDetailsSettings(activity)
                }
            } else {
                LogUtil.d("perm_tag", "8")
                UserInfoManager.savePermission(permissionType.toString())
                mediator
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request { _, _, _ ->
                        LogUtil.d("perm_tag", "9")
                        requestCallLogPermission(activity, mediator,callback)
                    }
            }
        } else {
            LogUtil.d("perm_tag", "10")
            requestCallLogPermission(activity,mediator,callback)
        }
    }

    /**
     * Third step; a settings-dialog branch here leaves contacts and storage unasked in this pass.
     */
    private fun requestCallLogPermission(activity: FragmentActivity, mediator: PermissionMediator, callback: RequestCallback?) {
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CALL_LOG)) {
            LogUtil.d("perm_tag", "11")
            val permissionType = PermissionEnum.READ_CALL_LOG
            if (UserInfoManager.getPermission(permissionType.toString())) {
                LogUtil.d("perm_tag", "12")
                DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                    openAppDetailsSettings(activity)
                }
            } else {
                LogUtil.d("perm_tag", "13")
                UserInfoManager.savePermission(permissionType.toString())
                mediator
                    .permissions(Manifest.permission.READ_CALL_LOG)
                    .request { _, _, _ ->
                        LogUtil.d("perm_tag", "14")
                        requestContactsPermission(activity, mediator,callback)
                    }
            }
        } else {
            LogUtil.d("perm_tag", "15")
            requestContactsPermission(activity,mediator,callback)
        }
    }

    /**
     * Fourth step; it only forwards to the storage step and never calls callback itself.
     */
    private fun requestContactsPermission(activity: FragmentActivity, mediator: PermissionMediator,callback: RequestCallback?) {
        LogUtil.d("perm_tag", "16")
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS)) {
            LogUtil.d("perm_tag", "17")
            val permissionType = PermissionEnum.READ_CONTACTS
            if (UserInfoManager.getPermission(permissionType.toString())) {
                LogUtil.d("perm_tag", "18")
                DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                    openAppDetailsSettings(activity)
                }
            } else {
                LogUtil.d("perm_tag", "19")
                UserInfoManager.savePermission(permissionType.toString())
                mediator
                    .permissions(Manifest.permission.READ_CONTACTS)
                    .request { _, _, _ ->
                        LogUtil.d("perm_tag", "20")
                        requestWriteExternalStoragePermission(activity,mediator,callback)
                    }
            }
        } else {
            LogUtil.d("perm_tag", "21")
            requestWriteExternalStoragePermission(activity,mediator,callback)
        }
    }

    /**
     * Last step, and the only one in the chain that reports to callback.
     */
    private fun requestWriteExternalStoragePermission(activity: FragmentActivity, mediator: PermissionMediator,callback: RequestCallback?) {
        LogUtil.d("perm_tag", "22")
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.d("perm_tag", "23")
            val permissionType = PermissionEnum.WRITE_EXTERNAL_STORAGE
            if (UserInfoManager.getPermission(permissionType.toString())) {
                LogUtil.d("perm_tag", "24")
                DialogHelper.showPermissionSettingDialog(activity, permissionType) {
                    openAppDetailsSettings(activity)
                }
            } else {
                LogUtil.d("perm_tag", "25")
                UserInfoManager.savePermission(permissionType.toString())
                mediator
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { allGranted, granted, denied ->
                        LogUtil.d("perm_tag", "26")
                        // The result covers only the storage request, not the earlier steps of the
                        // chain.
                        callback?.onResult(allGranted, granted, denied)
                    }
            }
        } else {
            LogUtil.d("perm_tag", "27")
            // Reached when storage is already granted: it reports success with empty lists, even
            // if an earlier step was denied.
            callback?.onResult(true, emptyList(), emptyList())
        }
    }

}
