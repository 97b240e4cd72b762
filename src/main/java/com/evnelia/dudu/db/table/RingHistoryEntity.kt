package com.evnelia.dudu.db.table

/** 最近播放的一首铃声（每个 musicId 一行） */
data class RingHistoryEntity(
    val musicId: String,
    val title: String,
    val artist: String,
    val album: String,
    val uri: String,
    val iconUri: String,
    val duration: Int,
    val size: Long = 0,
    val playCount: Int = 0,
    val ringType: Int = 0
)
