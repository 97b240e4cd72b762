/*
 * Extends the thread-context element contract with hooks that give a child coroutine a copy or
 * merged context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CopyableThreadContextElement<S> : ThreadContextElement<S> {
    fun copyForChild(): CopyableThreadContextElement<S>
    fun mergeForChild(overwritingElement: CoroutineContext.Element): CoroutineContext
    }
