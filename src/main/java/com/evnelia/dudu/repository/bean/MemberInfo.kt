/*
 * Holds a member's VIP status; isVip is a nullable string, while isForeverVip is an integer
 * defaulting to 0.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    var vipExpireTime: String?,
    var isVip: String?,
    var isForeverVip: Int = 0,
    var vipStartTime: String? = null,
    var vipName: String? = null,
)
