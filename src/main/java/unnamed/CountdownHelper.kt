/*
 * Runs the countdown as one coroutine in the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时：每秒回调一次剩余秒数（从 total 到 1），结束时回调 onFinish；取消返回的 Job 即停止
 */
object CountdownHelper {
    fun start(total: Long, onTick: (Long) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
        scope.launch {
            // A total of 3 ticks 3, 2 and 1, then calls onFinish a second later. A total of 0 or
            // less calls onFinish at once.
            for (remaining in total downTo 1) {
                onTick(remaining)
                delay(1000)
            }
            onFinish()
        }
}
