package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The WeChat pay request parameters (copied into a PayReq).
 */
@Keep
data class VipPayWechatBean(
    val appid: String? = null,
    val noncestr: String? = null,
    val `package`: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val sign: String? = null,
    val timestamp: String? = null,
)
