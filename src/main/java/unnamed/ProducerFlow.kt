package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Channel-backed wrapper of an upstream flow. create rebuilds it around the same flow when
 * context, capacity or overflow change during fusion.
 */
class ProducerFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3, // Channel.OPTIONAL_CHANNEL
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ProducerFlow(flow, context, capacity, onBufferOverflow)

    /**
     * Collects the upstream directly into the collector.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) =
        flow.collect(collector)
}
