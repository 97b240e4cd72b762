package unnamed

internal object CloseableKeyFilter : Function1<CoroutineContext.Element, CloseableContext?> {
    /**
     * Returns the element when it is closeable, otherwise null.
     */
    override fun invoke(element: CoroutineContext.Element): CloseableContext? {
        return if (element is CloseableContext) element else null
    }
}
