package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Holds a nullable singer plus the item type that MultiItemEntity requires of implementers.
 */
data class SingerMultiItem(val singerBean: SingerBean?, override val itemType: Int) :
        MultiItemEntity
