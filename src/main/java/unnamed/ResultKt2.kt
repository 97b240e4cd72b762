package unnamed

import kotlin.coroutines.Continuation

/**
 * A Failure state becomes a failed Result; any other state is cast to T unchecked.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is Failure) Result.failure(state.exception) else Result.success(state as T)

@Suppress("NOTHING_TO_INLINE")
public inline fun <T> Result<T>.wrapFailure(caller: CallerContinuation<*>): Any? {
    val exceptionOrNull = exceptionOrNull()
    return if (exceptionOrNull != null) Failure(exceptionOrNull) else getOrNull()
}

@Suppress("NOTHING_TO_INLINE")
public inline fun <T> Result<T>.wrapWithCancellation(noinline onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    val exceptionOrNull = exceptionOrNull()
    // Failures always win; the cancellation handler wraps successful values only.
    return if (exceptionOrNull != null) Failure(exceptionOrNull)
    else if (onCancellation != null) CancellableResult(getOrNull(), onCancellation)
    else getOrNull()
}
