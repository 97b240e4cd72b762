package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * One video of the video search reply: nm is the title, pvurl the cover image, url the video.
 */
@Keep
data class SearchVideoBean(
    val id: String? = null,
    val nm: String? = null,
    val pvurl: String? = null,
    val url: String? = null,
    val listencount: String? = null,
    val collects_count: Int = 0,
)
