/*
 * Pairs a non-null list of RecordBean with an Int total; neither field may be null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ResultRecordBean(
    val list: List<RecordBean>,
    val total: Int,
)
