package com.evnelia.dudu.util

/**
 * 防重复点击的间隔设置
 */
object ViewClickHelper {
    /** 两次点击的最短间隔（秒） */
    var DUR_TIME = 1
}
