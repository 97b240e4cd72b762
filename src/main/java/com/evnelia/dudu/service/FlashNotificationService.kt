/*
 * Listens to every posted notification, sorts it into a call, WeChat, QQ or SMS notice, and starts
 * TorchController when the saved setting for that kind is on. Notices of any other kind do
 * nothing.
 */
package com.evnelia.dudu.service

import android.app.Notification
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.evnelia.dudu.repository.bean.FlashEnum
import unnamed.TorchController
import unnamed.UserInfoManager

/**
 * 来电/消息闪光：收到来电、微信、QQ 或短信的通知时，若对应的闪光开关已打开，就闪手电筒
 */
class FlashNotificationService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Checks run in order: a call-category notice counts as a call whichever app posts it, and
        // any other unmatched notice returns without flashing.
        val kind = when {
            sbn.notification.category == Notification.CATEGORY_CALL -> FlashEnum.FLASH_CALL
            sbn.packageName == "com.tencent.mm" -> FlashEnum.FLASH_WECHAT
            sbn.packageName == "com.tencent.mobileqq" -> FlashEnum.FLASH_QQ
            // When no default SMS app is set, this is null and no package matches.
            sbn.packageName == Telephony.Sms.getDefaultSmsPackage(this) -> FlashEnum.FLASH_MSG
            else -> return
        }
        if (UserInfoManager.getFlashSetting(kind)) TorchController.initialize(this)
    }
}
