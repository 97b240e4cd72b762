package unnamed

/**
 * Source of a time reading.
 */
public abstract class Clock internal constructor() {
    /**
     * The internal constructor limits subclasses to this module.
     */
    abstract fun readNanos(): Long;
}
