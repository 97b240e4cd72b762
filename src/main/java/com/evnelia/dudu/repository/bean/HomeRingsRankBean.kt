package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * A home tab as the server sends it: type is the rank type its list is asked for.
 */
@Keep
data class HomeRingsRankBean(
    val type: String? = null,
    val type_name: String? = null,
    val simg: String? = null,
    val simg_active: String? = null,
)
