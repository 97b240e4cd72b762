package com.evnelia.dudu.service

import snow.player.PlayerService

/**
 * 应用的播放服务：PlayerClient 绑定到它，播放列表、MediaPlayer 播放与睡眠定时器都在 PlayerService 中运行。
 */
class MyPlayerService : PlayerService()
