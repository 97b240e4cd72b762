package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A video row (type 1) or an ad row (type 2) of the video pager.
 */
data class VideoMultiItem(val videoBean: VideoBean?, override val itemType: Int) : MultiItemEntity
