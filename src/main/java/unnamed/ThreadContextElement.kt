/*
 * Context element contract pairing an update that returns a state with a restore that takes an old
 * state.
 */
package unnamed

interface ThreadContextElement<S> : kotlin.coroutines.CoroutineContext.Element {
    fun updateThreadContext(context: kotlin.coroutines.CoroutineContext): S?
    fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: S)
}
