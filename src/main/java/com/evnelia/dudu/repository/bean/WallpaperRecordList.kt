package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A page of the hot-recommend (static, urls) or trends (video url, imageUrl cover) wallpapers.
 */
@Keep
data class WallpaperRecordList(val records: List<WallpaperRecord>? = null)

/**
 * Defaults fill omitted fields, so urls, url and imageUrl are "" rather than null.
 */
@Keep
data class WallpaperRecord(
    val id: Int = 0,
    val name: String = "",
    val urls: String = "",
    val url: String = "",
    val imageUrl: String = "",
    val collectNum: Int = 0,
    val hasLike: Boolean = false,
)
