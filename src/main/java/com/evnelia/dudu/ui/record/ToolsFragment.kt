/*
 * Shows a tools screen with four flash switches (call, WeChat, QQ, message), each stored through
 * UserInfoManager under a FlashEnum key. Turning a switch on first plays a reward video from the
 * host activity. When the video closes, the fragment checks whether this app is an enabled
 * notification listener, then either saves the flag or turns the switch back off and shows a
 * dialog that can open system settings. EventBus events hide or restore the feed ad container e,
 * and onResume shows or hides four views according to the ad-icon config.
 */
package com.evnelia.dudu.ui.record

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.widget.SwitchCompat
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.cstsringtone.flow.R
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentToolsBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.FlashEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserInfoManager
import unnamed.DialogHelper
import unnamed.setGone
import unnamed.setVisible

class ToolsFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentToolsBinding>() {
    companion object {
        fun newInstance(): ToolsFragment = ToolsFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_tools

    override fun initDataObserver() {
    }

    override fun initView() {
        // The status bar is set up with this view as its title bar, with light status bar icons.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(mDataBinding.w).init()
        // This runs before the listeners are attached, so restoring the stored flags starts no
        // reward video or permission check.
        refreshFlashSwitches()
        // Compares the build channel with a fixed value and hides view d only on a match.
        if (AppInfo.channel == "002") {
            mDataBinding.d.setGone()
        }
        mDataBinding.v.setOnClickListener {
            startActivity(Intent(requireContext(), ProtectActivity::class.java))
        }

        // The four switch listeners follow the same pattern and differ only in the switch and the
        // FlashEnum key. The host must be an AdBaseActivity, or the cast throws. isFree is the
        // inverse of isShowAdIcon, so the video is passed as free whenever ad icons are hidden.
        // The flag is saved as true only from onClose, after the access check.
        mDataBinding.q.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                    isFree = !ProjectConfig.config.isShowAdIcon,
                    onClose = {
                        runWithNotificationAccess({
                            UserInfoManager.saveFlashSetting(
                                FlashEnum.FLASH_CALL,
                                true
                            )
                        }, {
                            // Turning the switch off fires this listener's else branch, which also
                            // saves false. The next line then saves false again.
                            mDataBinding.q.isChecked = false
                            UserInfoManager.saveFlashSetting(FlashEnum.FLASH_CALL, false)
                        }, mDataBinding.q)
                    }
                )
            } else {
                // Switching off saves at once, with no video and no permission check.
                UserInfoManager.saveFlashSetting(FlashEnum.FLASH_CALL, false)
            }
        }
        mDataBinding.r.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                    isFree = !ProjectConfig.config.isShowAdIcon,
                    onClose = {
                        runWithNotificationAccess({
                            UserInfoManager.saveFlashSetting(
                                FlashEnum.FLASH_WECHAT,
                                true
                            )
                        }, {
                            mDataBinding.r.isChecked = false
                            UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, false)
                        }, mDataBinding.r)
                    }
                )
            } else {
                UserInfoManager.saveFlashSetting(FlashEnum.FLASH_WECHAT, false)
            }
        }
        mDataBinding.s.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                    isFree = !ProjectConfig.config.isShowAdIcon,
                    onClose = {
                        runWithNotificationAccess({
                            UserInfoManager.saveFlashSetting(
                                FlashEnum.FLASH_QQ,
                                true
                            )
                        }, {
                            mDataBinding.s.isChecked = false
                            UserInfoManager.saveFlashSetting(FlashEnum.FLASH_QQ, false)
                        }, mDataBinding.s)
                    }
                )
            } else {
                UserInfoManager.saveFlashSetting(FlashEnum.FLASH_QQ, false)
            }
        }
        mDataBinding.t.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                    isFree = !ProjectConfig.config.isShowAdIcon,
                    onClose = {
                        runWithNotificationAccess({
                            UserInfoManager.saveFlashSetting(
                                FlashEnum.FLASH_MSG,
                                true
                            )
                        }, {
                            mDataBinding.t.isChecked = false
                            UserInfoManager.saveFlashSetting(FlashEnum.FLASH_MSG, false)
                        }, mDataBinding.t)
                    }
                )
            } else {
                UserInfoManager.saveFlashSetting(FlashEnum.FLASH_MSG, false)
            }
        }
    }

    /**
     * Public and callable at any time. Once initView has attached the listeners, any call that
     * flips a switch from off to on runs that switch's reward-video path, just as a user tap does.
     */
    fun refreshFlashSwitches() {
        mDataBinding.q.isChecked =
            UserInfoManager.getFlashSetting(FlashEnum.FLASH_CALL)
        mDataBinding.r.isChecked =
            UserInfoManager.getFlashSetting(FlashEnum.FLASH_WECHAT)
        mDataBinding.s.isChecked =
            UserInfoManager.getFlashSetting(FlashEnum.FLASH_QQ)
        mDataBinding.t.isChecked =
            UserInfoManager.getFlashSetting(FlashEnum.FLASH_MSG)
    }

    /**
     * Loads the feed ad into container e through the host activity. The same cast precondition
     * applies.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.e)
    }

    /**
     * EventBus picks between the two onRemoveAdStartFeedEvent overloads by parameter type. This
     * one handles RemoveAdStartFeed and records the removal in the shared ProjectConfig flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mDataBinding.e.setGone()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change to isShowAdIcon made while the fragment was paused
        // shows up when it returns.
        if (ProjectConfig.config.isShowAdIcon) {
            mDataBinding.j.setVisible()
            mDataBinding.k.setVisible()
            mDataBinding.l.setVisible()
            mDataBinding.m.setVisible()
        } else {
            mDataBinding.j.setGone()
            mDataBinding.k.setGone()
            mDataBinding.l.setGone()
            mDataBinding.m.setGone()
        }

    }

    /**
     * 是否需要注册EventBus
     *
     */
    override fun regEvent() = true

    /**
     * Handles AddAdStartFeed and reverses the removal handler: it clears the flag, shows e again
     * and reloads the ad. Unlike lazyLoadData, it calls adStartFeed on the fragment itself rather
     * than on the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.e.setVisible()
        adStartFeed(mDataBinding.e)
    }

    private fun checkNotificationListenerEnabled(): Boolean {
        val pkgName = requireActivity().packageName
        // The secure setting holds the enabled listener components as one string. A null value
        // counts as not enabled.
        val flat: String? = Settings.Secure.getString(
            requireActivity().contentResolver,
            "enabled_notification_listeners"
        )
        // Passes when the package name appears anywhere in that string.
        return flat?.contains(pkgName) == true
    }

    /**
     * 检查通知监听权限，已授权执行 onGranted，否则执行 onDenied 并请求授权
     */
    private fun runWithNotificationAccess(
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        compat: SwitchCompat
    ) {
        if (checkNotificationListenerEnabled()) {
            onGranted()
        } else {
            // onDenied runs before the dialog, so the switch is already off and false is saved
            // while the dialog shows.
            onDenied()
            requestNotificationAccess(compat)
        }
    }

    /**
     * 提示开启通知监听权限，可跳转系统设置页，并按当前授权状态刷新开关
     */
    private fun requestNotificationAccess(compat: SwitchCompat) {
        // The third argument is passed through as given. The first callback opens the system
        // notification-listener settings.
        DialogHelper.showPermissionRequestDialog(requireActivity(), "微信、QQ闪光", 3,
            {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                startActivity(intent)
            }, {
                // Sets the switch to the current access state. A change to true fires the switch's
                // listener as a user toggle would.
                compat.isChecked = checkNotificationListenerEnabled()
            })
    }
}
