/*
 * Wraps an optional list of entries with a total kept as a nullable string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SongSheetRingListBean(
    val list: List<SongSheetRingBean>? = null,
    val total: String? = null
)
