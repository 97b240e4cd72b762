package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    /**
     * Every collection runs block again, with the collector as its receiver.
     */
    override suspend fun collectImpl(collector: FlowCollector<T>) = collector.block()
}
