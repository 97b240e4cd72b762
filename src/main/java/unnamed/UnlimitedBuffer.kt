package unnamed

/**
 * A [HandlerBuffer] for which every buffer state check reports `true`.
 */
internal open class UnlimitedBuffer<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : HandlerBuffer<E>(onUndeliveredElement) {
    /**
     * These report empty and full at the same time, and being final, subclasses cannot change
     * them.
     */
    protected final override val isBufferAlwaysEmpty: Boolean get() = true
    protected final override val isBufferEmpty: Boolean get() = true
    protected final override val isBufferAlwaysFull: Boolean get() = true
    protected final override val isBufferFull: Boolean get() = true
}
