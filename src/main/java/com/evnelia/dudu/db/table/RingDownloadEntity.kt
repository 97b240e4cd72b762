package com.evnelia.dudu.db.table

/** 下载过的一首铃声（每个 musicId 一行） */
data class RingDownloadEntity(
    val musicId: String,
    val title: String,
    val artist: String,
    val album: String,
    val uri: String,
    val iconUri: String,
    val duration: Int,
    val size: Long = 0,
    val playCount: Int = 0
)
