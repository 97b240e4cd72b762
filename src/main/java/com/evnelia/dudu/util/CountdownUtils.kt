package com.evnelia.dudu.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 秒级倒计时，运行在调用方的 scope 里（页面销毁即停止）。
 */
object CountdownUtils {
    /** onTick 依次收到剩余秒数 seconds … 1，每秒一次；走完后调用 onFinish。 */
    fun start(seconds: Long, onTick: (Long) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
        scope.launch {
            for (left in seconds downTo 1) {
                onTick(left)
                delay(1000)
            }
            onFinish()
        }
}
