package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private fun CoroutineContext.checkNoJobInContext() {
    if (this[Job] == null) return
    throw IllegalArgumentException("Flow context cannot contain job in it. Had $this")
}

/**
 * Job is rejected because the flow's own collector controls cancellation.
 */
@PublishedApi
@InternalCoroutinesApi
internal fun <T> Flow<T>.withFlowContext(additionalContext: CoroutineContext): Flow<T> {
    additionalContext.checkNoJobInContext()
    return when {
        // An empty context changes nothing, so the same flow is returned.
        additionalContext == EmptyCoroutineContext -> this
        // Fusible flows absorb the context directly instead of adding another wrapping layer.
        this is FusibleFlow -> fuse(context = additionalContext)
        // Other flows are wrapped in an operator that runs them in the given context
        else -> ce(this, additionalContext)
    }
}
