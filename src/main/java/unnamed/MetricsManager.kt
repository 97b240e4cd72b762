package unnamed

import android.os.Handler
import android.os.Looper

class MetricsManager(private val cache: MetricsCache, looper: Looper?) : MetricsProvider,
    MetricsRegistry {
    /**
     * Without a looper the handler is null, and blocks run on the calling thread.
     */
    private val handler = looper?.let(::Handler)
    private val metrics = mutableListOf<JsonResultListener>()

    override fun createMetric(
        metricsName: String,
        metricsType: Int,
        labelNames: List<String>?,
        buckets: List<Number>?
    ): JsonResultListener = MetricsEntry(
        metricsName,
        metricsType,
        labelNames?.let(::copy),
        buckets,
        cache,
        this
    ).also(metrics::add)

    override fun flushCache(callback: PermissionResultListener) {
        runOnMainThread {
            // Reading and clearing run in one block on the handler thread, before the callback
            // receives the snapshot.
            val snapshot = cache.getAll()
            cache.clear()
            callback.onResult(snapshot)
        }
    }

    override fun runOnMainThread(block: () -> Unit) {
        // 没有 Looper 时在当前线程直接执行
        handler?.post(MainThreadRunnable(block)) ?: block()
    }
}
