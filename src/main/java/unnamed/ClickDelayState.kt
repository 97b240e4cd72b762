package unnamed

/**
 * Holds a shared int and long value.
 */
object SharedCounters {
    /**
     * This is global mutable state, so a write here is seen by every caller.
     */
    var longValue = 0L
    var intValue = 0
}
