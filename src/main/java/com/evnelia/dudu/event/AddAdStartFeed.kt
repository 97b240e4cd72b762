package com.evnelia.dudu.event

/** 会员体验到期：列表重新插入信息流广告 */
class AddAdStartFeed
