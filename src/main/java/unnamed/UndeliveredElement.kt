package unnamed

/**
 * Returns a handler that reports [element] through [onUndeliveredElement] within [context].
 */
internal fun <E : Any> undeliveredHandler(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext): (Throwable) -> Unit = { cause: Throwable ->
    reportUndeliveredElement(onUndeliveredElement, element, context)
}

/**
 * Calls [onUndeliveredElement] with [element] and hands a resulting failure to the exception handling of [context].
 */
internal fun <E : Any> reportUndeliveredElement(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
    // A failure in the handler is reported to the context's exception handling instead of being
    // thrown.
    val undeliveredException = callUndeliveredHandler(onUndeliveredElement, element)
    if (undeliveredException != null) {
        ExceptionReporter.report(context, undeliveredException)
    }
}

/**
 * Calls [onUndeliveredElement] with [element]. A failure becomes a new exception, or is added as suppressed
 * to [undeliveredException] when that one does not already have it as its cause.
 */
fun <E : Any> callUndeliveredHandler(onUndeliveredElement: (E) -> Unit, element: E, undeliveredException: UndeliveredElementException? = null): UndeliveredElementException? =
    try {
        onUndeliveredElement(element)
        // On success the incoming exception, possibly null, is returned unchanged.
        undeliveredException
    } catch (ex: Throwable) {
        when {
            // If ex is already the cause, adding it as suppressed would duplicate it, so a new
            // exception wraps it instead.
            undeliveredException == null || undeliveredException.cause === ex -> UndeliveredElementException("Exception in undelivered element handler for $element", ex)
            else -> undeliveredException.also { ThrowableUtils.addSuppressed(it, ex) }
        }
    }
