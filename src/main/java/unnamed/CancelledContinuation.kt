package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Marks a continuation that was cancelled, with the cause of the cancellation.
 */
internal class CancelledContinuation(
    continuation: Continuation<*>?,
    cause: Throwable?,
    handled: Boolean
) : ContinuationBase(
    cause
        ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    /**
     * AtomicIntegerFieldUpdater requires this field to be a volatile Int named exactly _resumed.
     */
    @Volatile
    private var _resumed = 0
    /**
     * Only the first caller gets true, and later calls return false, so the resume happens at most
     * once.
     */
    fun tryResume() = RESUMED_UPDATER.compareAndSet(this, 0, 1)

    companion object {
        private val RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }
}
