package unnamed

/**
 * A utility helper for [Throwable].
 */
internal object ThrowableUtils {
    /**
     * Adds [suppressed] to the suppressed exceptions of [exception].
     */
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        // Callers add suppressed exceptions through this single entry point.
        ThrowableSupport.addSuppressed(exception, suppressed)
    }
}
