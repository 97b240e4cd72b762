package unnamed

/**
 * A sequence which returns the results of applying the given [transformer] function
 * to the values in the original sequence.
 *
 * The operation is _intermediate_ and _stateless_.
 */
public class TransformingSequence<T, R>
public constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    /**
     * Each call opens a fresh source iterator, so every pass re-reads the source lazily, one
     * element at a time.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
