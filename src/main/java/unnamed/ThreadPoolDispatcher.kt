package unnamed

/**
 * Dispatches blocks to a [ThreadScheduler] created from the given settings.
 *
 * @param threads Number of threads
 * @param maxThreads Maximum number of threads
 * @param idleTimeMillis Idle timeout for workers
 * @param poolName Name of the pool
 */
internal open class ThreadPoolDispatcher(
    private val threads: Int,
    private val maxThreads: Int,
    private val idleTimeMillis: Long,
    private val poolName: String
) : CloseableContext() {
    /**
     * Built once from the constructor settings, and every dispatch path shares this one scheduler.
     */
    private var scheduler = createScheduler()

    private fun createScheduler() = ThreadScheduler(
        threads,
        maxThreads,
        idleTimeMillis,
        poolName
    )

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block = block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Yielded blocks get background priority enforced, unlike plain dispatch.
        scheduler.dispatch(block = block, enforceBackgroundPriority = true)
    }

    /**
     * The task context and isYield are passed to the scheduler unchanged.
     */
    fun tryResume(task: Runnable, context: TaskContext, isYield: Boolean) {
        scheduler.dispatch(
            task,
            context,
            isYield
        )
    }
}
