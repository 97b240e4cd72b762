package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A page of one ring-back tone (彩铃) category.
 */
@Keep
data class ColorRingListBean(val data: List<SearchRingBean>? = null)
