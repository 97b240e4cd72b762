package com.evnelia.dudu.event

/** 广告激励免费：今日免广告权益已发放（UserInfoManager 发出，播放页刷新下载/设铃按钮） */
class AdFreeReword
