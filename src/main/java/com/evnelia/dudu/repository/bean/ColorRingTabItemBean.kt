package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A ring-back tone category tab.
 */
@Keep
data class ColorRingTabItemBean(val id: String? = null, val name: String? = null)
