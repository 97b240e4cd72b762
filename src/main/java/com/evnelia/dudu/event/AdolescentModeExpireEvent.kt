package com.evnelia.dudu.event

/** 青少年模式到时；isLate 为 true 表示处于 22 点到次日 6 点的禁用时段，否则为当日 40 分钟用完 */
class AdolescentModeExpireEvent(val isLate: Boolean)
