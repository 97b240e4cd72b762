package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The signed-in account (a tourist account has no mobile and no openid). Kept whole in MMKV.
 */
@Keep
data class LoginInfoModel(
    var id: String? = null,
    var token: String? = null,
    var mobile: String? = null,
    var nickname: String? = null,
    var headImgUrl: String? = null,
    var openid: String? = null,
    var vipExpireTime: String? = null,
    var isVip: String? = null,
)
