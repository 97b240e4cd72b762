package com.evnelia.dudu.ui.splash

import android.content.Context
import com.jallenia.ad.config.AdCfgInject
import unnamed.DeviceIdHelper

/**
 * 用户 ID 提供器实现
 */
class UserIdProvider : AdCfgInject {
    /**
     * Hands the ad library the same user id that DeviceIdHelper reports.
     */
    override fun getUserId(ctx: Context): String = DeviceIdHelper.getUserId()
}
