package com.evnelia.dudu.ui.splash

import android.content.Context
import com.jallenia.ad.config.AdCfgInject
import unnamed.UserInfoManager

/**
 * 用户 ID 提供器实现
 */
class UserIdProvider : AdCfgInject {
    /**
     * Hands the ad library the same user id that UserInfoManager reports.
     */
    override fun getUserId(ctx: Context): String = UserInfoManager.getUserId()
}
