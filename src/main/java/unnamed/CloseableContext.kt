package unnamed

import java.io.Closeable

/**
 * Dispatcher that can also be closed through Closeable.
 */
public abstract class CloseableContext : CoroutineDispatcher(), Closeable {
    /**
     * Registered under the dispatcher key, matching only elements that are closeable.
     */
    public companion object Key : ContextKey<CoroutineDispatcher, CloseableContext>(CoroutineDispatcher.Key, CloseableKeyFilter)
}
