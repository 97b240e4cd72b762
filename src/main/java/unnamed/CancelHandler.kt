package unnamed

internal class CancelHandler(
    private val block: (Throwable?) -> Unit
) : JobNode() {
    /**
     * Forwards the cause, which may be null, unchanged to block.
     */
    override fun invoke(e: Throwable?) {
        block(e)
    }
}
