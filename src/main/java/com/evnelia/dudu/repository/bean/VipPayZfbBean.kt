package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The Alipay order string handed to PayTask.payV2.
 */
@Keep
data class VipPayZfbBean(val applyPayStr: String? = null)
