/*
 * Receives download events; on success or completion it decodes the downloaded file to a bitmap on
 * the IO dispatcher, applies it through WallpaperSetter.applyWallpaper with the chosen mode, and
 * passes a message string to backResult on the main thread. Failure only logs the path and closes
 * the loading dialog, without calling backResult, and cancel does nothing.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadCallback(
    private val backResult: (String) -> Unit,
    private val activity: AppCompatActivity,
    private val type: WallpaperMode
) : DownLoadManager.DownloadListener {
    override fun cancel() {

    }

    override fun onSuccess(filePath: String, fileUrl: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val file = File(filePath)
            // Glide's submit().get() blocks until decoding finishes, so it runs on IO; any decode
            // error is printed and yields null instead of throwing.
            val desktop = async(Dispatchers.IO) {
                try {
                    Glide.with(activity)
                        .asBitmap()
                        .load(file)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()

            if (desktop != null) {
                // This is not awaited, but as a child of the launched coroutine it still runs to
                // completion on IO.
                async(Dispatchers.IO) {
                    val result = WallpaperSetter.applyWallpaper(
                        activity,
                        bitmap = desktop,
                        file = file,
                        mode = type
                    )
                    withContext(Dispatchers.Main) {
                        // Result 1, full success, maps to an empty string, so backResult receives
                        // "" when every requested wallpaper was set.
                        val resultStr = when (result) {
                            0 -> "\u684c\u9762\u58c1\u7eb8\u8bbe\u7f6e\u5931\u8d25\uff01"
                            2 -> "\u684c\u9762\u58c1\u7eb8\u90e8\u5206\u8bbe\u7f6e\u6210\u529f"
                            else -> ""
                        }
                        backResult(resultStr)
                    }
                }
            } else {
                backResult("\u684c\u9762\u58c1\u7eb8\u83b7\u53d6\u5931\u8d25")
            }
        }
    }

    override fun onComplete(filePath: String, fileUrl: String) {
        onSuccess(filePath, fileUrl)
    }

    override fun onFail(filePath: String, fileUrl: String) {
        LogUtil.d("dev-tag:fail:" + filePath)
        LoadingUtils.closeDialog()
    }
}
