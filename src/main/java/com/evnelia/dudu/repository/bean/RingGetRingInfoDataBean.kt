/*
 * Holds fifteen optional string fields, each defaulting to null, so any subset can be supplied,
 * including values such as duration and isCollect.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor for this
 * class.
 */
@Keep
data class RingGetRingInfoDataBean(
    val song_url: String? = null,
    val lyric_url: String? = null,
    val lyric_content: String? = null,
    val aword: String? = null,
    val charge: String? = null,
    val duration: String? = null,
    val icon: String? = null,
    val id: String? = null,
    val img: String? = null,
    val isCollect: String? = null,
    val listencount: String? = null,
    val mp3sz: String? = null,
    val singer: String? = null,
    val tfns: String? = null,
    val title: String? = null,
)
