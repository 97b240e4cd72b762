/*
 * Tags a fixed id with a RingBillTypeEnum, while its four nullable text fields stay mutable after
 * construction.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingBillBean(
    val type: RingBillTypeEnum,
    val id: String,
    var title: String?,
    var count: String?,
    var headUrl: String?,
    var desc: String?
)
