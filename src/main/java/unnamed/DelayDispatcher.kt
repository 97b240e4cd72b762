@file:JvmName("DelayDispatcher")

package unnamed

private val mainDelayEnabled: Boolean =
    systemProp("kotlinx.coroutines.main.delay", false)

val delayDispatcher: Delay = createDelayDispatcher()

private fun createDelayDispatcher(): Delay {
    // Off by default. Main handles delays only when it is present and implements Delay.
    if (!mainDelayEnabled) return DefaultExecutor
    val dispatcher = Dispatchers.Main
    return if (!dispatcher.isMissing() && dispatcher is Delay)
        dispatcher else DefaultExecutor
}
