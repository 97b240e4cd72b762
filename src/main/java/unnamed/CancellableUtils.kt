@file:JvmName("CancellableUtils")

package unnamed

import kotlin.coroutines.Continuation

fun attachCallback(continuation: CancellableContinuation<*>, callback: DisposableHandle) {
    // The callback is disposed when the continuation is cancelled.
    continuation.invokeOnCancellation(DisposeOnCancel(callback))
}

fun attachFunction(continuation: CancellableContinuation<*>, node: LockFreeLinkedListNode) {
    continuation.invokeOnCancellation(RemoveOnCancel(node))
}

/**
 * Returns the reusable cancellable continuation of [continuation] when it can be claimed and reset,
 * otherwise a new one.
 */
fun <T> getOrCreateCancellable(continuation: Continuation<T>): CancellableContinuationImpl<T> {
    // Non-dispatched continuations always get a new instance with mode 1.
    if (continuation !is DispatchedContinuation) return CancellableContinuationImpl(continuation, 1)
    val reusable = continuation.claimReusableCancellableContinuation()
    // The claimed continuation is reused only if its state can be reset. Otherwise a new one with
    // mode 2 is created.
    if (reusable != null) {
        if (reusable.resetStateReusable()) return reusable
    }
    return CancellableContinuationImpl(continuation, 2)
}
