/*
 * Declares a receiving channel: iterate its elements, suspend until a next-element result is
 * available, or cancel it with an optional cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

interface ChannelReceiver<E> {
    public operator fun iterator(): ChannelIterator<E>

    public suspend fun hasNextSuspend(): ChannelResult<E>

    public fun cancel(cause: CancellationException?)
}
