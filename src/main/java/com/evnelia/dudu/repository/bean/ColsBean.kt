package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A call-show video category tab.
 */
@Keep
data class ColsBean(val id: String, val name: String)
