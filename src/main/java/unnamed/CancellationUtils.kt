package unnamed

import java.util.concurrent.CancellationException

/**
 * Helpers for creating cancellation exceptions.
 */
internal object CancellationUtils {
    /**
     * Create a CancellationException with the given cause
     *
     * @param message The exception message
     * @param cause The cause
     */
    fun newCancellationException(message: String, cause: Throwable): CancellationException {
        val exception = CancellationException(message)
        // CancellationException has no constructor that takes a cause, so the cause is attached
        // afterwards with initCause.
        exception.initCause(cause)
        return exception
    }
}
