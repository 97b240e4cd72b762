/*
 * Holds an optional list of RingGetRingInfoDataBean items and a total stored as a string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingGetRingListBean(
    val list: List<RingGetRingInfoDataBean>? = null,
    val total: String? = null
)
