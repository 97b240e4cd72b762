package unnamed

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Converts an instance of [Executor] to an instance of [CoroutineDispatcher].
 * If the receiver [Executor] is an instance of [DispatcherExecutor], then
 * the underlying dispatcher is returned directly,
 * otherwise, an instance of [ExecutorDispatcher] is created.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    // Check if the given executor is an adapter to a dispatcher
    (this as? DispatcherExecutor)?.dispatcher ?:
    ExecutorDispatcher(this)
