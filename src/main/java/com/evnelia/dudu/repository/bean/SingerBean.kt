/*
 * One singer with name, cover image and listen count, all nullable Strings.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SingerBean(
    val id: String? = null,
    val name: String? = null,
    val coverImgUrl: String? = null,
    val listencount: String? = null,
)
