/*
 * Declares a coroutine-style callback with a context and result-based resumption.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    public val context: CoroutineContext
    public fun resumeWith(result: Result<T>)
}
