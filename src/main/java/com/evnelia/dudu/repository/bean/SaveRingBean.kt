package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The ring last set for one ringtone type, kept in MMKV under RING_INFO<type>.
 */
@Keep
data class SaveRingBean(
    val name: String,
    val type: Int,
    val ringId: String,
    val url: String,
)
