/*
 * Result whose whole content is a single non-null msg string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RecordResult(
    val msg: String,
)
