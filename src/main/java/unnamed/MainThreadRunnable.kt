/*
 * Adapts a Kotlin lambda to Runnable, and each run() call invokes it.
 */
package unnamed

internal class MainThreadRunnable(
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block.invoke()
    }
}
