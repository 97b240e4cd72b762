/*
 * Wraps any nullable payload with an itemType so a multi-item adapter can choose how to show it.
 */
package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MultiItemBean(val data: Any?, override val itemType: Int) : MultiItemEntity
