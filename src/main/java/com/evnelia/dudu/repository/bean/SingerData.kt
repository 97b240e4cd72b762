/*
 * Holds a total count alongside an optional list of singer entries.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SingerData(val total: Int = 0, val list: List<SingerBean>? = null)
