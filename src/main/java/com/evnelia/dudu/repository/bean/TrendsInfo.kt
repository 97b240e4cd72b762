package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A trends (video) wallpaper row; descText holds the video URL.
 */
@Keep
data class TrendsInfo(
    val wallpaperId: Int,
    val title: String,
    val descText: String,
    val likeNum: Int,
    val hasLike: Boolean,
    val isLocalVideo: Boolean,
)
