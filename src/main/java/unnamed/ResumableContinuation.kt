package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.Job

/**
 * Coroutine that hands its final state back to [delegate].
 */
public open class ResumableContinuation<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>
) : AbstractCoroutineJob<T>(context, active = true, seamless = true), CoroutineStackFrame {
    /**
     * Exceptional completion resumes delegate through its interceptor, cancellably.
     */
    override fun handleException(state: Any?) {
        delegate.intercepted().resumeCancellableWith(recoverResult(state, delegate))
    }

    /**
     * Normal completion resumes delegate directly, without interception.
     */
    override fun afterResume(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    fun getParentHandle(): Job? = childHandle?.parent

    /**
     * Stack walks continue into delegate when it is a stack frame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Adds no frame of its own to coroutine stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    final override val isResumedFast: Boolean
        get() = true
}
