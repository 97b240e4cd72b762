// Stand-in replacement for the snow player library (snow.player), which no registry here serves.
package snow.player

/**
 * 睡眠定时器。
 */
interface SleepTimer {
    /**
     * 定时时间到时要执行的操作。
     */
    enum class TimeoutAction { PAUSE }
}
