package com.evnelia.dudu.repository.bean

import unnamed.MultiItemEntity

/**
 * itemType picks the view layout, and data is left untyped for each layout to cast.
 */
data class MultiItemBean(val data: Any?, override val itemType: Int) : MultiItemEntity
