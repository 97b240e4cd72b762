package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * One collected ring or video (for videos audio_url holds the video URL and img_url the cover).
 */
@Keep
data class FavoriteRingBean(
    val media_id: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val audio_url: String? = null,
    val img_url: String? = null,
    val duration: String? = null,
    val listen_count: String? = null,
    val desc: String? = null,
)
