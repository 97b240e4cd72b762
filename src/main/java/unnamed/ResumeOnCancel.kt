package unnamed

class ResumeOnCancel(
    @JvmField val continuation: CancellableContinuationImpl<*>
) : JobCancelNode() {
    override fun invoke(e: Throwable?) {
        // The cancellation cause comes from the job and is passed to the continuation.
        continuation.parentCancelled(continuation.getContinuationCancellationCause(job))
    }
}
