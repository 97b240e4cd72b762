package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A handler which is called at most once.
 */
internal class InvokeOnceHandler(private val onCancel: (Throwable?) -> Unit) : JobCancelNode() {
    /**
     * AtomicIntegerFieldUpdater requires a volatile Int field. Its name must match the "_invoked"
     * string, or newUpdater fails at runtime.
     */
    @Volatile
    private var _invoked = 0 // 0 - not invoked, 1 - invoked

    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, "_invoked")
    }

    override fun invoke(cause: Throwable?) = onCancellation(cause)
    override fun onCancellation(cause: Throwable?) = run {
        // The compare-and-set from 0 to 1 lets onCancel run once even when invoke and
        // onCancellation race.
        if (invokedUpdater.compareAndSet(this, 0, 1)) onCancel(cause)
    }
}
