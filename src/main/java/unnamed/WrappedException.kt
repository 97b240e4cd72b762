package unnamed

/**
 * An exception that wraps a [cause].
 */
internal class WrappedException(message: String, cause: Throwable) : RuntimeException(message, cause)
