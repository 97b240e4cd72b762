/*
 * Pairs a MusicItem with the mutable selection flag that RingListAdapter highlights by.
 */
package com.evnelia.dudu.ui.play.adapter

import androidx.annotation.Keep
import snow.player.audio.MusicItem

@Keep
data class RingListModel(
    //歌曲信息
    val musicItem: MusicItem,
    //是否选中
    var select: Boolean
)
