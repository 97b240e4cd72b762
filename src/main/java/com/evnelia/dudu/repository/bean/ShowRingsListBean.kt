package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A page of a ranking (chart) list.
 */
@Keep
data class ShowRingsListBean(val data: List<SearchRingBean>? = null)
