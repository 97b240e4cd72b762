package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A theme or language row (type 1) or an ad row (type 2).
 */
data class ThemesMultiItem(val themeBean: ThemeBean?, override val itemType: Int) : MultiItemEntity
