package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * One ringtone as the list replies send it (search, singer songs, rankings, recommendations,
 * ring-back tones). Every field is a nullable String, numbers included.
 */
@Keep
data class SearchRingBean(
    val id: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val audiourl: String? = null,
    val imgurl: String? = null,
    val duration: String? = null,
    val listencount: String? = null,
    val aword: String? = null,
    val update_time: String? = null,
)
