/*
 * Shows the settings screen for one kind of flash alert, chosen by the "type" extra, and styles
 * its header colors, icon and texts for that kind. A switch mirrors the stored per-kind setting
 * through UserInfoManager. Turning the switch on stores true only when notification listener
 * access is already granted. Otherwise the switch is forced back off, false is stored, and a
 * dialog offers the system listener settings. The open button starts the flash service behind the
 * same access check, and the dialog's second callback resyncs the switch with the current access
 * state.
 */
package com.evnelia.dudu.ui.record

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.cstsringtone.flow.R
import com.evnelia.dudu.databinding.ActivityFlashPreviewBinding
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.repository.bean.FlashEnum.FLASH_CALL
import com.evnelia.dudu.repository.bean.FlashEnum.FLASH_MSG
import com.evnelia.dudu.repository.bean.FlashEnum.FLASH_QQ
import com.evnelia.dudu.repository.bean.FlashEnum.FLASH_WECHAT
import unnamed.parseColorOrDefault
import unnamed.color
import unnamed.UserInfoManager
import unnamed.DialogHelper
import unnamed.FlashServiceHelper

class FlashPreviewActivity :
    AdBaseActivity<BaseViewModel<*>,ActivityFlashPreviewBinding>(){

    /**
     * Starts as FLASH_QQ but is overwritten from the intent in initView. The switch listener reads
     * it at click time, so it always acts on the kind this screen was opened for.
     */
    var type: FlashEnum = FlashEnum.FLASH_QQ
        private set

    override fun getLayoutId(): Int = R.layout.activity_flash_preview

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.toolbar.ivBack.setOnClickListener {
            this.onBackPressed()
        }
        // These defaults equal the FLASH_CALL colors and stay in effect when the else branch
        // matches.
        var startColor = "#0245FF".parseColorOrDefault()
        var endColor = "#53CBFF".parseColorOrDefault()
        // The cast is to a non-null type, so a missing extra or one that is not a FlashEnum throws
        // here instead of falling back to the default.
        type = intent.getSerializableExtra("type") as FlashEnum
        // The stored state is applied before initListener attaches the switch listener at the end
        // of initView, so restoring a checked switch does not run the access check or show the
        // dialog.
        if (UserInfoManager.getFlashSetting(type)){
            mDataBinding.switchFlash.isChecked=true
        }
        when(type){
            FLASH_QQ->{
                mDataBinding.toolbar.tvTitle.text = "QQ闪光"
                startColor = "#13B8CA".parseColorOrDefault()
                endColor = "#4EE1C5".parseColorOrDefault()
                mDataBinding.ivIcon.setImageResource(R.drawable.ic_tools_qq)
                mDataBinding.tvName.text = "QQ闪光"
                mDataBinding.tvDesc.text = "QQ消息闪光灯"
            }
            FLASH_WECHAT->{
                mDataBinding.toolbar.tvTitle.text = "微信闪光"
                startColor = "#FF6726".parseColorOrDefault()
                endColor = "#FFA553".parseColorOrDefault()
                mDataBinding.ivIcon.setImageResource(R.drawable.ic_tools_wechat)
                mDataBinding.tvName.text = "微信闪光"
                mDataBinding.tvDesc.text = "微信消息闪光灯"
            }
            FLASH_MSG->{
                mDataBinding.toolbar.tvTitle.text = "短信闪光"
                startColor = "#4702FF".parseColorOrDefault()
                endColor = "#A653FF".parseColorOrDefault()
                mDataBinding.ivIcon.setImageResource(R.drawable.ic_tools_msg)
                mDataBinding.tvName.text = "短信闪光"
                mDataBinding.tvDesc.text = "短信消息闪光灯"
            }
            FLASH_CALL->{
                mDataBinding.toolbar.tvTitle.text = "来电闪光"
                startColor = "#0245FF".parseColorOrDefault()
                endColor = "#53CBFF".parseColorOrDefault()
                mDataBinding.ivIcon.setImageResource(R.drawable.ic_tools_call)
                mDataBinding.tvName.text = "来电闪光"
                mDataBinding.tvDesc.text = "与众不同"
            }
            else-> {}
        }
        // shapeBuilder is nullable, and the safe calls skip the whole gradient update when it is
        // null.
        mDataBinding.layoutHeader.shapeBuilder?.setShapeGradientStartColor(startColor)?.setShapeGradientEndColor(endColor)?.into(mDataBinding.layoutHeader)
        initListener()
    }

    private fun initListener(){

        mDataBinding.btnOpen.setOnClickListener {
            startFlashService()
        }
        mDataBinding.switchFlash.setOnCheckedChangeListener { v, isChecked ->
            when (type) {
                FLASH_QQ -> {
                    if (isChecked) {
                        // The enabler object runs as startOk and stores true. The cancel lambda
                        // unchecks the switch, which re-enters this listener with isChecked false
                        // and stores false a second time; both writes finish before the dialog
                        // appears.
                        runWithAccess(
                            QqFlashEnabler,
                            { v.isChecked = false; UserInfoManager.saveFlashSetting(
                                FLASH_QQ,
                                false
                            ) }
                        )
                    } else {
                        UserInfoManager.saveFlashSetting(FLASH_QQ, false)
                    }

                }

                FLASH_WECHAT -> {
                    if (isChecked) {
                        runWithAccess(
                            WechatFlashEnabler,
                            { v.isChecked = false; UserInfoManager.saveFlashSetting(
                                FLASH_WECHAT,
                                false
                            ) }
                        )
                    } else {
                        UserInfoManager.saveFlashSetting(FLASH_WECHAT, false)
                    }

                }

                FLASH_MSG -> {
                    if (isChecked) {
                        runWithAccess(
                            MsgFlashEnabler,
                            { v.isChecked = false; UserInfoManager.saveFlashSetting(
                                FLASH_MSG,
                                false
                            ) }
                        )
                    } else {
                        UserInfoManager.saveFlashSetting(FLASH_MSG, false)
                    }

                }

                FLASH_CALL -> {
                    if (isChecked) {
                        runWithAccess(
                            CallFlashEnabler,
                            { v.isChecked = false; UserInfoManager.saveFlashSetting(
                                FLASH_CALL,
                                false
                            ) }
                        )
                    } else {
                        UserInfoManager.saveFlashSetting(FLASH_CALL, false)
                    }

                }

                else -> {
                    // 其他类型不处理
                }
            }
        }
    }

    private val appOpCheck = "checkOpNoThrow"
    private val appOpPostNotification = "OP_POST_NOTIFICATION"

    /**
     * 检测本应用是否已获得通知使用权。
     */
    private fun isNotificationAccessGranted(): Boolean {
        // enabled_notification_listeners holds the enabled listener component names in one string.
        // Access counts as granted when the package name appears anywhere in it, and a null
        // setting gives false.
        val pkg = packageName
        val flat = android.provider.Settings.Secure.getString(
            contentResolver,
            "enabled_notification_listeners"
        )
        return flat?.contains(pkg) == true
    }

    /**
     * 若已有通知使用权，执行 startOk；否则先执行 cancel，再显示弹窗。
     */
    private fun runWithAccess(startOk: () -> Unit, cancel: () -> Unit) {
        // cancel runs before the dialog so the switch already shows off while the user decides.
        if (isNotificationAccessGranted()) {
            startOk()
        } else {
            cancel()
            showAccessDialog()
        }
    }

    /**
     * 启动闪光。
     */
    private fun startFlashService() {
        if (isNotificationAccessGranted()) {
            LogUtil.d("闪光","33333")
            FlashServiceHelper.startService(this)
        } else {
            showAccessDialog()
        }
    }

    /**
     * 显示自定义对话框，提示开启通知权限。
     */
    private fun showAccessDialog() {
        // The first callback opens the system notification listener settings. The second sets the
        // switch to the current access state; if that changes it to true, the listener fires again
        // and stores true through the enabler.
        DialogHelper.showPermissionRequestDialog(
            this,
            "微信、QQ闪光",
            3,
            {
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            },
            {
                mDataBinding.switchFlash.isChecked = isNotificationAccessGranted()
            }
        )
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    /**
     * Each enabler is a singleton function object that stores true for its own kind and is passed
     * to runWithAccess as startOk.
     */
    private object QqFlashEnabler : () -> Unit {
        override fun invoke() {
            UserInfoManager.saveFlashSetting(FLASH_QQ, true)
        }
    }

    private object WechatFlashEnabler : () -> Unit {
        override fun invoke() {
            UserInfoManager.saveFlashSetting(FLASH_WECHAT, true)
        }
    }

    private object MsgFlashEnabler : () -> Unit {
        override fun invoke() {
            UserInfoManager.saveFlashSetting(FLASH_MSG, true)
        }
    }

    private object CallFlashEnabler : () -> Unit {
        override fun invoke() {
            UserInfoManager.saveFlashSetting(FLASH_CALL, true)
        }
    }

}
