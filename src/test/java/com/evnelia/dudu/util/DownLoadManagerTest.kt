/*
 * Downloads a ring from the backend with DownLoadManager and checks the listener events. The first
 * call writes the file under the cache's download folder and should report a progress of 100 and
 * then onSuccess, with the saved bytes equal to the served ring1.wav. A second call with the same
 * name and folder should report only onComplete. awaitMain idles the main looper until a condition
 * holds, so the listener's callbacks can run.
 */
package com.evnelia.dudu.util

import android.os.Looper
import com.evnelia.dudu.TestBackend
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownLoadManagerTest {

    @Test
    fun downloadsARingFromTheBackendAndReportsSuccessThenCompleteForTheSavedFile() {
        // The stand-in backend serves the catalogue's media.
        val base = TestBackend.url
        val app = RuntimeEnvironment.getApplication()
        DownLoadManager.init(app)
        val dir = File(app.cacheDir, "download").absolutePath
        val url = "$base/media/ring1.wav"
        val events = mutableListOf<String>()
        val listener = object : DownLoadManager.DownloadListener {
            // Only the 100 is recorded, so the expected list does not depend on how many partial
            // progress calls come first.
            override fun onProgress(progress: Int) { if (progress == 100) events += "progress100" }
            override fun onSuccess(filePath: String, fileUrl: String) { events += "success:$filePath" }
            override fun onComplete(filePath: String, fileUrl: String) { events += "complete:$filePath" }
            override fun onFail(filePath: String, fileUrl: String) { events += "fail" }
            override fun cancel() { events += "cancel" }
        }
        // The file takes the name passed to download, "晨光_1.aac", even though the URL ends in
        // .wav.
        val expected = File(dir, "晨光_1.aac").absolutePath

        DownLoadManager.download(app, url, "晨光_1.aac", dir, listener)
        awaitMain { events.any { it.startsWith("success") || it == "fail" } }
        assertEquals(listOf("progress100", "success:$expected"), events)
        assertTrue(File(expected).readBytes().contentEquals(File("stubs/backend/media/ring1.wav").readBytes()))

        // 已下载过的文件不再请求，直接报告 onComplete
        events.clear()
        DownLoadManager.download(app, url, "晨光_1.aac", dir, listener)
        awaitMain { events.isNotEmpty() }
        assertEquals(listOf("complete:$expected"), events)
    }

    /**
     * The loop idles the Robolectric main looper every 20 ms and stops after 10 s without failing,
     * so a timeout shows up as a failed assertion on the events.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
