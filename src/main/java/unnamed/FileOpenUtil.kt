/*
 * Opens a local file in a matching app through a FileProvider content URI and grants that app read
 * permission.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * 用系统应用打开本地文件（经清单里的 FileProvider 授权）
 */
object FileOpenUtil {
    fun open(activity: Activity, path: String) {
        val file = File(path)
        // This authority must equal the FileProvider's declared authority, or getUriForFile fails.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileProvider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no app handles this type, nothing happens.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
