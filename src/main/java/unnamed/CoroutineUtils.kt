package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * 在当前线程的协程上下文中直接执行挂起块，并通过 completion 返回结果
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> runSuspendBlock(
    block: suspend R.() -> T, receiver: R, completion: Continuation<T>
) {
    // Completion is wrapped once for debug probes; every later resume goes through the wrapped
    // instance, never the raw one.
    val actualCompletion = probeCreated(completion)
    val value: Any? = try {
        val context = completion.context
        // The thread context is entered before the block runs and always restored in finally, even
        // when the block throws synchronously.
        val oldState = enterThreadContext(context, null)
        try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            leaveThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so resuming here too would complete
    // it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * 直接执行挂起块；未挂起时立即完成 scope 并返回结果，否则返回挂起标记
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> awaitResult(
    scope: ScopedCoroutine<in T>, receiver: R, block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, scope)
    } catch (e: Throwable) {
        ExceptionalCompletion(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // Exceptions caught above are passed in as ExceptionalCompletion, so child coroutines still
    // finish before the failure is rethrown.
    val state = scope.tryComplete(result)
    if (state === STATE_WAITING_FOR_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is ExceptionalCompletion) {
        throw state.cause
    }
    return unwrapState(state)
}
