package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A hot-recommend static wallpaper row: the image, its id, and the user's like state and count.
 */
@Keep
data class WallpaperInfo(
    val path: String,
    val wallpaperId: String,
    val hasLike: Boolean,
    val likeNum: Int,
)
