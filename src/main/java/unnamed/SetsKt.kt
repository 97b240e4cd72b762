package unnamed

/**
 * Returns an empty read-only set.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns an empty set for no elements, a single-element set for one element, and this set otherwise.
 */
public fun <T> Set<T>.copyToSet(): Set<T> {
    return when(size) {
        0 -> emptySet()
        // A one-element set is rebuilt as a singleton, and larger sets are returned as they are,
        // without copying.
        1 -> iterator().next().let(::singletonSet)
        else -> this
    }
}

/**
 * Returns a set of the given [elements], or an empty set when there are none.
 */
public fun <T> setOf(vararg elements: T): Set<T> = if (elements.size > 0) elements.toSet() else emptySet()
