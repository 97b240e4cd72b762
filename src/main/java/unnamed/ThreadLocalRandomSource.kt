package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Fast thread-local random source using [java.util.concurrent.ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : RandomSource() {
    /**
     * Returns the calling thread's own instance, which must not be handed to other threads.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
