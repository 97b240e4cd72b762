/*
 * Guides the user through a chain of permission steps: first runtime permissions, then overlay
 * drawing, writing system settings, lock-screen display (Android 9 and up) and auto start. Each
 * step opens a system screen and records itself in currentRequestCode. When the user comes back,
 * onResume refreshes the status icons, shows a one-second loading dialog and then clicks the next
 * row, so the chain moves on by itself. The intro dialog shown at start opens the chain, and any
 * row can also be tapped on its own. After a settings screen opens, PermissionGuideActivity is
 * launched to show the matching tip.
 */
package com.evnelia.dudu.ui.video

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivityCheckPermissionBinding
import unnamed.DialogHelper
import androidx.core.view.isVisible
import com.permissionx.guolindev.PermissionX
import unnamed.PermissionManager

class CheckPermissionActivity: AdBaseActivity<BaseViewModel<*>, ActivityCheckPermissionBinding>() {

    companion object
    {
        // These are markers stored only in currentRequestCode and are not passed to the system;
        // onResume maps each one to the next step.
        private const val REQUEST_CODE_FLOATING_WINDOW = 1001
        private const val REQUEST_CODE_SETTINGS = 1002
        private const val REQUEST_CODE_LOCK = 1003
        private const val REQUEST_CODE_START = 1004
        private const val REQUEST_CODE_DEFAULT = 1000
    }

    private var permissionDialog: Dialog? = null

    /**
     * Holds the step started last. It stays 0 until the first step runs, and 0 matches no branch
     * in onResume, so resuming before then does nothing.
     */
    private var currentRequestCode = 0

    override fun getLayoutId(): Int = R.layout.activity_check_permission

    override fun initDataObserver() {

    }

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(R.id.vStatusBar)
            .init()

        findViewById<TextView>(com.jallenia.base.R.id.tvTitle).text = "开启权限"
        // The lock-screen row exists only from Android 9 (P). Every place that moves the chain on
        // uses the same check, so it never clicks the hidden row.
        mDataBinding.flLockscreen.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        initListener()

        // 显示权限介绍弹框
        permissionDialog = DialogHelper.showPermissionIntroDialog(this) {
            requestAllPermissions()
        }

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.flBasePermission.setOnClickListener { onPermissionButtonClick(it) }
        mDataBinding.flFloatWindow.setOnClickListener { requestFloatingWindow(it) }
        mDataBinding.flSystemSetting.setOnClickListener { requestWriteSettings(it) }
        mDataBinding.flBackgroundPopup.setOnClickListener { requestBackgroundPopup(it) }
        mDataBinding.flLockscreen.setOnClickListener { requestLockScreen(it) }
        mDataBinding.flAutoStart.setOnClickListener { requestAutoStart(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPermissionButtonClick(view: View) {
        // 检查是否有全部权限
        if (hasAllPermissions()) {
            return
        }
        requestAllPermissions()
    }

    private fun requestFloatingWindow(view: View) {
        // 请求浮窗权限
        if (!PermissionManager.canDrawOverlays()) {
            currentRequestCode = REQUEST_CODE_FLOATING_WINDOW
            PermissionManager.openOverlaySettings(this)
            showTipDelayed("找到【悬浮窗】并打开权限")
        }
    }

    private fun requestWriteSettings(view: View) {
        // 请求系统设置修改权限
        if (!PermissionManager.canWriteSettings()) {
            currentRequestCode = REQUEST_CODE_SETTINGS
            PermissionManager.openWriteSettings(this)
            showTipDelayed("找到【允许修改系统设置】并打开权限")
        } else if (currentRequestCode == REQUEST_CODE_FLOATING_WINDOW || currentRequestCode == REQUEST_CODE_DEFAULT) {
            // Reached by the guided chain while already granted: no screen opens and no resume
            // follows, so the chain moves straight on to the step after this one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mDataBinding.flLockscreen.performClick() else mDataBinding.flAutoStart.performClick()
        }
    }

    private fun requestBackgroundPopup(view: View) {
        // 请求后台弹出界面权限
        if (!PermissionManager.hasBackgroundPopupPermission()) {
            PermissionManager.openAppDetailsSettings(this)
            showTipDelayed("找到【后台弹出界面】并打开权限")
        }
    }

    private fun requestLockScreen(view: View) {
        // 请求锁屏显示权限
        currentRequestCode = REQUEST_CODE_LOCK
        PermissionManager.openAppDetailsSettings(this)
        showTipDelayed("找到【锁屏显示】并打开权限")
    }

    private fun requestAutoStart(view: View) {
        // 请求自启动管理权限
        currentRequestCode = REQUEST_CODE_START
        PermissionManager.openAppDetailsSettings(this)

        showTipDelayed("找到【自启动】并打开权限")
    }

    /**
     * 执行带 Loading 的操作
     */
    private fun runWithLoading(action: () -> Unit) {
        // The action runs one second later on mHandler, right after the dialog closes. Every
        // automatic advance in the chain passes through here.
        LoadingUtils.showLoadingDialog(this)
        mHandler.postDelayed({
            LoadingUtils.closeDialog()
            action.invoke()
        }, 1000)
    }

    /**
     * 延迟显示权限提示
     * @param tip 提示内容
     */
    private fun showTipDelayed(tip: String) {
        // The guide starts 200 ms after the caller has launched a settings screen. The tip travels
        // in the "tip" extra, which PermissionGuideActivity reads.
        mHandler.postDelayed({
            val intent = Intent(this, PermissionGuideActivity::class.java)
            intent.putExtra("tip", tip)
            startActivity(intent)
        }, 200)
    }

    private fun hasAllPermissions(): Boolean {
        // Checks four runtime permissions plus PermissionManager's answer-calls check.
        // WRITE_EXTERNAL_STORAGE is requested but not checked here, so refusing it changes neither
        // the base row icon nor the early return in onPermissionButtonClick.
        return PermissionX.isGranted(
            Utils.getApp(),
            Manifest.permission.CALL_PHONE
        ) && PermissionX.isGranted(
            Utils.getApp(),
            Manifest.permission.READ_PHONE_STATE
        ) && PermissionX.isGranted(
            Utils.getApp(),
            Manifest.permission.READ_CALL_LOG
        ) && PermissionX.isGranted(
            Utils.getApp(),
            Manifest.permission.READ_CONTACTS
        ) && PermissionManager.hasAnswerPhoneCallsPermission()
    }

    private fun refreshPermissionIcons() {
        // Only four rows get a status icon; lock screen and auto start have no check to show.
        if (hasAllPermissions()) {
            mDataBinding.ivBasePermission.setImageResource(R.drawable.icon_blue_round_selector)
        } else {
            mDataBinding.ivBasePermission.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionManager.canDrawOverlays()) {
            mDataBinding.ivFloatWindow.setImageResource(R.drawable.icon_blue_round_selector)
        } else {
            mDataBinding.ivFloatWindow.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionManager.canWriteSettings()) {
            mDataBinding.ivSystemSetting.setImageResource(R.drawable.icon_blue_round_selector)
        } else {
            mDataBinding.ivSystemSetting.setImageResource(R.drawable.icon_permission_fail)
        }
        if (PermissionManager.hasBackgroundPopupPermission()) {
            mDataBinding.ivBackgroundPopup.setImageResource(R.drawable.icon_blue_round_selector)
        } else {
            mDataBinding.ivBackgroundPopup.setImageResource(R.drawable.icon_permission_fail)
        }
    }

    private fun requestAllPermissions() {
        val permissions = ArrayList(
            listOf(
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )

        // ANSWER_PHONE_CALLS exists only from Android 8 (O), so it is requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
        }

        // DEFAULT marks the runtime step. onResume skips it because this step continues from
        // onPermissionResult instead.
        currentRequestCode = REQUEST_CODE_DEFAULT
        PermissionX.init(this)
            .permissions(permissions)
            .request(::onPermissionResult)
    }

    /**
     * 权限请求结果回调
     * @param allGranted 是否全部授予
     * @param grantedList 已授予的权限列表
     * @param deniedList 未授予的权限列表
     */
    private fun onPermissionResult(allGranted: Boolean, grantedList: List<*>, deniedList: List<*>) {
        // This runs whether or not everything was granted. If overlay drawing is already allowed,
        // the chain jumps to write settings, where DEFAULT lets an already-granted permission move
        // straight on to lock screen or auto start.
        runWithLoading {
            if (PermissionManager.canDrawOverlays()) {
                mDataBinding.flSystemSetting.performClick()
            } else {
                // The code is set before the click, so returning from the overlay screen moves on
                // to write settings.
                currentRequestCode = REQUEST_CODE_FLOATING_WINDOW
                mDataBinding.flFloatWindow.performClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading dialog that runWithLoading may still have open, along with the intro
        // dialog tied to this activity.
        LoadingUtils.closeDialog()
        permissionDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionIcons()
        // Worked example: after returning from write settings the code is SETTINGS. On Android 9
        // and up, the lock-screen row is clicked one second later and sets LOCK. The next return
        // clicks auto start, which sets START, and the return after that shows the toast and
        // finishes.
        if (currentRequestCode != REQUEST_CODE_DEFAULT){
            when (currentRequestCode) {
                REQUEST_CODE_FLOATING_WINDOW -> {
                    runWithLoading {
                        mDataBinding.flSystemSetting.performClick()
                    }
                }

                REQUEST_CODE_SETTINGS -> {
                    runWithLoading {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                            mDataBinding.flLockscreen.performClick()
                        } else {
                            mDataBinding.flAutoStart.performClick()
                        }
                    }
                }

                REQUEST_CODE_LOCK -> {
                    runWithLoading {
                        mDataBinding.flAutoStart.performClick()
                    }
                }

                REQUEST_CODE_START -> {
                    runWithLoading {
                        ToastUtil.showShort("权限配置完成")
                        finish()
                    }
                }
            }
        }
    }
}
