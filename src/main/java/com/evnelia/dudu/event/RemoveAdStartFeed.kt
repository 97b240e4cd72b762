package com.evnelia.dudu.event

/** 成为会员或开始体验：列表移除信息流广告 */
class RemoveAdStartFeed
