/*
 * Wraps one optional RingGetRingInfoDataBean together with a total held as a string, not a number.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingGetRingInfoBean(
    val data: RingGetRingInfoDataBean? = null,
    val total: String? = null
)
