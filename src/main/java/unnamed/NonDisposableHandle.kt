package unnamed

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Shared no-op handle with no parent that never accepts child cancellation.
 */
internal object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun dispose() {}

    override val parent: Job?
        get() = null

    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
