/*
 * Keeps video URLs with their list positions and downloads them one at a time on a single thread
 * into files named by WallpaperSetter.md5Hex of the URL. pausePreload cancels every download
 * except the current position's. resumePreload then submits the URLs up to PRELOAD_DISTANCE ahead
 * in the scroll direction. getPlayUrl gives the local path only after a download has completed.
 */
package unnamed

import android.content.Context
import com.jallenia.base.util.LogUtil
import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 短视频预加载与缓存：列表按位置登记视频地址，滑动时下载当前位置附近（滑动方向上 PRELOAD_DISTANCE 个以内）的视频到缓存目录，
 * 已缓存的视频播放时改用本地文件。
 */
class PreloadManager private constructor(context: Context) {
    private val cacheDir = File(context.applicationContext.cacheDir, "video-cache").apply { mkdirs() }
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * This map keeps insertion order, so resumePreload submits in registration order and the
     * single thread downloads in that order.
     */
    private val positions = LinkedHashMap<String, Int>()
    private val running = HashMap<String, Future<*>>()
    private var paused = false

    /** 登记一个视频地址及其列表位置；未暂停时立即开始下载 */
    @Synchronized
    fun addPreloadTask(url: String?, position: Int) {
        if (url.isNullOrEmpty() || isCached(url)) return
        positions[url] = position
        if (!paused) submit(url)
    }

    @Synchronized
    fun removePreloadTask(url: String?) {
        positions.remove(url)
        // cancel(true) interrupts a running download, and the interrupt check below then keeps its
        // partial file from becoming the cache file.
        running.remove(url)?.cancel(true)
    }

    /** 滑动中：停止下载，当前位置正在下载的保留 */
    @Synchronized
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        paused = true
        val iterator = running.entries.iterator()
        while (iterator.hasNext()) {
            val (url, future) = iterator.next()
            if (positions[url] != position) {
                future.cancel(true)
                iterator.remove()
            }
        }
    }

    /** 滑动停下：下载滑动方向上（isReverseScroll 为向上）PRELOAD_DISTANCE 个以内的视频 */
    @Synchronized
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        paused = false
        for ((url, pos) in positions) {
            // At position 5, a forward scroll submits positions 5, 6 and 7, and a reverse scroll
            // submits 3, 4 and 5. Positions behind give a negative ahead and are skipped.
            val ahead = if (isReverseScroll) position - pos else pos - position
            if (ahead in 0..PRELOAD_DISTANCE) submit(url)
        }
    }

    fun isCached(url: String?): Boolean = !url.isNullOrEmpty() && cacheFile(url).exists()

    fun getCachePath(url: String?): String = cacheFile(url.orEmpty()).absolutePath

    /** 已缓存时给本地文件路径，否则给原地址 */
    fun getPlayUrl(url: String?): String = if (isCached(url)) getCachePath(url) else url.orEmpty()

    private fun cacheFile(url: String) = File(cacheDir, WallpaperSetter.md5Hex(url) + ".mp4")

    private fun submit(url: String) {
        // A queued or running task for the URL, or a finished file, blocks a second submission.
        if (running[url]?.isDone == false || isCached(url)) return
        running[url] = executor.submit {
            val target = cacheFile(url)
            // Writing to ".tmp" and then renaming means the cache file exists only when complete,
            // so isCached never sees a partial video. The finally block deletes any leftover temp
            // file.
            val tmp = File(target.path + ".tmp")
            try {
                URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                if (!Thread.currentThread().isInterrupted) tmp.renameTo(target)
            } catch (e: Exception) {
                LogUtil.e("PreloadManager", "preload failed: $url ${e.message}")
            } finally {
                tmp.delete()
            }
        }
    }

    companion object {
        private const val PRELOAD_DISTANCE = 2

        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) { instance ?: PreloadManager(context).also { instance = it } }
    }
}
