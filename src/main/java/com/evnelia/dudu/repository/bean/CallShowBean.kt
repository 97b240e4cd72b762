package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * The call-show video: the local file, the video it came from, and whether it plays muted.
 */
@Keep
data class CallShowBean(
    val path: String,
    val videoBean: VideoBean,
    val mute: Boolean,
)
