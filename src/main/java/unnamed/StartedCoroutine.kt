package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine whose [block] is created up front and only started, cancellably, when [startCoroutine] runs.
 */
internal class StartedCoroutine(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) : AbstractCoroutine(context, wrapCompletion = false) {

    /**
     * Created unintercepted with this as receiver and completion, so the block runs only once
     * startCoroutine is called.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun startCoroutine() {
        continuation.startCancellable(this)
    }
}
