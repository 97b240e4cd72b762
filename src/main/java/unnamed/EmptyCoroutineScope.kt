package unnamed

/**
 * A scope whose context is [EmptyCoroutineContext].
 */
public object EmptyCoroutineScope : CoroutineScope {
    /**
     * The context has no elements, so this scope carries no Job to cancel.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
