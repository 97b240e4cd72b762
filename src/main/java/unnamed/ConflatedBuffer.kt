package unnamed

/**
 * A [BufferBase] holding [QueuedTask] items.
 */
internal class ConflatedBuffer : BufferBase<QueuedTask>(allowsOffer = false)
