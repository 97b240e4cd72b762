package unnamed

public fun Throwable.addSuppressed(exception: Throwable) {
    // Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    if (this !== exception) ThrowableSupport.addSuppressed(this, exception)
}
