package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A song sheet (铃单) of the user; ring_sheet_items_count is the number of rings in it.
 */
@Keep
data class ServiceRingBillBean(
    val id: String,
    val sheet_name: String? = null,
    val ring_sheet_items_count: String? = null,
    val cover_img: String? = null,
    val desc: String? = null,
)
