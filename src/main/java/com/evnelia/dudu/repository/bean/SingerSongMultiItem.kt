package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Pairs a nullable search result with its list item type, overriding MultiItemEntity.
 */
data class SingerSongMultiItem(val data: SearchRingBean?, override val itemType: Int) :
    MultiItemEntity
