package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Buffers at most one element. A new send replaces any unreceived value instead of suspending.
 */
open class ConflatedChannel<E>(onUndeliveredElement: OnUndeliveredElement<E>?) :
    AbstractChannel<E>(onUndeliveredElement) {
    private val lock = ReentrantLock()

    // Holds the single buffered element, or [Empty] when there is none.
    private var conflatedValue: Any? = Empty

    // Stores the new value; the result comes from the undelivered-element handler called on the replaced value
    @Suppress("UNCHECKED_CAST")
    private fun replaceValue(element: Any?): WrappedException2? {
        val currentValue = conflatedValue
        var exception: WrappedException2? = null
        // Empty is a marker, not an element, so it never reaches the undelivered handler.
        if (currentValue !== Empty) {
            exception = onUndeliveredElement?.callUndeliveredElementCatchingException(currentValue as E)
        }
        conflatedValue = element
        return exception
    }

    /**
     * Uses the same lock as offer, so a receiver cannot enqueue between the empty check and the
     * value being stored.
     */
    override fun enqueueReceive(receive: Receive<E>): Boolean =
        lock.withLock { super.enqueueReceive(receive) }

    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    protected final override val isBufferEmpty: Boolean get() = lock.withLock { conflatedValue === Empty }

    protected final override val isBufferAlwaysFull: Boolean get() = false
    protected final override val isBufferFull: Boolean get() = false

    // result is `OFFER_SUCCESS | Closed` or the offer result of the resumed receiver
    override fun offerInternal(element: E): Any {
        val receive: ReceiveOrClosed<E> = lock.withLock {
            closedForSend?.let { return it }
            // Waiting receivers are only taken while nothing is buffered.
            if (conflatedValue === Empty) {
                while (true) {
                    val candidate = takeFirstReceiveOrNull() ?: break
                    if (candidate is Closed<*>) return candidate
                    // A receiver that cannot be resumed is dropped and the next one tried.
                    if (candidate.tryResumeReceive(element, null) != null) return@withLock candidate
                }
            }
            // The new value is stored before the replaced value's handler exception is thrown.
            replaceValue(element)?.let { exception -> throw exception }
            return OFFER_SUCCESS
        }
        // complete outside of the lock
        receive.completeResumeReceive(element)
        // Completion runs outside the lock, so resumed receiver code never holds it.
        return receive.offerResult
    }

    override protected fun onCancelIdempotent(wasClosed: Boolean) {
        // Drops the buffered value under the lock. A handler exception is thrown only after super
        // has finished.
        val exception = lock.withLock { replaceValue(Empty) }
        // clear buffer before calling super
        super.onCancelIdempotent(wasClosed)
        exception?.let { throw it }
    }

    // result is `E | POLL_FAILED | Closed`
    override protected fun pollInternal(): Any? {
        lock.withLock {
            val result = conflatedValue
            // An empty buffer reports the close token if closed, else POLL_FAILED.
            if (result === Empty) return closedForSend ?: POLL_FAILED
            conflatedValue = Empty
            return result
        }
    }

    override val bufferDebugString: String
        get() = lock.withLock { "(value=$conflatedValue)" }
}
