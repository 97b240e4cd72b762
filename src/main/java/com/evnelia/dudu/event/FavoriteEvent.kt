package com.evnelia.dudu.event

/** 收藏变化；type 1 为铃声，2 为视频 */
class FavoriteEvent(val type: Int)
