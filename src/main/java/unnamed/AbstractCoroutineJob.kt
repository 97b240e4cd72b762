package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

abstract class AbstractCoroutineJob<T>(
    parentContext: CoroutineContext,
    initParent: Boolean,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {
    /**
     * This property is a part of [CoroutineScope] interface and returns the context of this job.
     */
    override val coroutineContext: CoroutineContext get() = context

    /**
     * The parent context with this job added to it.
     */
    final override val context: CoroutineContext

    init {
        // The parent is attached before context is assigned, so this object is still being built
        // at that point.
        @Suppress("LeakingThis")
        if (initParent) initParentJob(parentContext[Job]) // attach to the parent if instructed as such
        context = parentContext + this // add this job to the parent context
    }

    override val isActive: Boolean get() = super.isActive

    /**
     * Invoked on completion when the job finished with an exception.
     */
    protected open fun onCancelledWithCause(cause: Throwable, handled: Boolean) {}

    /**
     * Invoked on completion when the job finished with a [value].
     */
    protected open fun onResult(value: T) {}

    public fun <R> startWithReceiver(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        start(block, receiver, this)
    }

    protected override fun nameString(): String = "${ObjectFormat.format(this)} was cancelled"

    /**
     * Exceptions this job has to handle itself are reported through its own context.
     */
    final override fun handleJobException(e: Throwable) {
        ExceptionUtils.handleCoroutineException(context, e)
    }

    override fun toStringInternal(): String {
        // With no coroutine name, the base text is used unchanged.
        val coroutineName = context.coroutineName ?: return super.toStringInternal()
        return "\"$coroutineName\":${super.toStringInternal()}"
    }

    @Suppress("UNCHECKED_CAST")
    protected final override fun onCompletionInternal(state: Any?) {
        // Exceptional states go to onCancelledWithCause. Any other state is taken as the result,
        // which may be null when T is nullable.
        if (state is CompletedExceptionally) onCancelledWithCause(state.cause, state.handled)
        else onResult(state as T)
    }

    protected open fun afterResume(state: Any?): Unit = completeWithState(state)

    // Completes the job with the result unless it still waits for its children
    final override fun resumeWith(result: Result<T>) {
        // If children are still running, this job completes later, when they finish, so
        // afterResume is skipped here.
        val state = makeCompletingOnce(result.toState())
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }
}
