package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * 搜索热词
 */
@Keep
data class HotWordResult(val data: List<String>? = null)
