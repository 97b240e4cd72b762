/*
 * Collected items in list, plus total, which is 0 when the reply omits it.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class FavoriteRingResult(val list: List<FavoriteRingBean>? = null, val total: Int = 0)
