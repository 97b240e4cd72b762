package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A home tab: name is shown, type opens its ranked list; the two images are the tab icons.
 */
@Keep
data class HomeTabBean(
    val type: String?,
    val name: String?,
    val img: String?,
    val imgActive: String?,
)
