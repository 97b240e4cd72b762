/*
 * Singleton Clock whose readNanos reports the JVM's monotonic System.nanoTime value.
 */
package unnamed

public object NanoTimeSource : Clock() {

    override fun readNanos(): Long {
        // Use System.nanoTime
        return System.nanoTime()
    }
}
