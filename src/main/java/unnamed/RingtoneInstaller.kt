/*
 * Registers an audio file in the shared external media store and makes it a system default sound.
 * addRingtone builds media columns (title, MIME type, and ringtone, notification, alarm and music
 * flags chosen by type), inserts a row, copies the file's bytes into the new entry, then points
 * the matching RingtoneManager default at the new URI. Type 1 means ringtone, 2 notification and 3
 * alarm; any other value still inserts the row and copies the bytes, but sets no flags and no
 * default.
 */
package unnamed

import android.content.ContentValues
import android.media.RingtoneManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.qq.e.R
import java.io.File
import java.io.FileInputStream
import java.util.Locale

object RingtoneInstaller {

    fun addRingtone(ringtoneFile: File, type: Int) {
        LogUtil.d("devtag", "type:$type")
        LogUtil.d("devtag", "ringtoneFile:name:${ringtoneFile.name}")
        val values = ContentValues();

        // The app name resource is prefixed, so a file tone.mp3 gets the title "<app name> -
        // tone.mp3".
        val title = "${Utils.app.getString(R.string.app_name)} - ${ringtoneFile.name}"

        // 文件title
        values.put(MediaStore.MediaColumns.TITLE, title)
        // 文件官方规定的Mime
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(ringtoneFile.absolutePath).lowercase(
                Locale.ROOT
            )
        )
        LogUtil.d("devtag", "ringtoneFile:absolutePath:${ringtoneFile.absolutePath} mimeType=$mimeType")
        // The extension comes from the absolute path and is lowercased, so /x/Tone.MP3 looks up
        // mp3; an extension the platform does not know gives null, which is stored as is.
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

        LogUtil.d("devtag", "type:$type")
        // Only types 1 to 3 set the flags; the ringtone case is also marked as music, while
        // notification and alarm are not.
        when (type) {
            1 -> {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                values.put(MediaStore.Audio.Media.IS_ALARM, false)
                values.put(MediaStore.Audio.Media.IS_MUSIC, true)
            }
            2 -> {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
                values.put(MediaStore.Audio.Media.IS_ALARM, false)
                values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            }
            3 -> {
                LogUtil.d("devtag", "设置闹钟1")
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false)
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                values.put(MediaStore.Audio.Media.IS_ALARM, true)
                values.put(MediaStore.Audio.Media.IS_MUSIC, false)
            }
        }

        // 插入媒体库新文件
        val newUri = Utils.app.contentResolver.insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values
        )

        // 文件写入新Uri处
        if (newUri != null) {
            // Copying happens only after a successful insert; use closes the stream even if
            // copying throws, and a null stream makes every write a no-op.
            Utils.app.contentResolver.openOutputStream(newUri).use { outputStream ->
                try {
                    // Read and write errors are caught and printed here, so the default below is
                    // still set when copying throws.
                    FileInputStream(ringtoneFile.absoluteFile).use { inputStream ->
                        val bufferSize = 1024
                        val buffer = ByteArray(bufferSize)
                        var len = 0
                        // read returns -1 at end of file, which ends the loop; each pass writes
                        // only the len bytes actually read, at most 1024.
                        while ((inputStream.read(buffer).also { len = it }) > 0) {
                            outputStream?.write(buffer, 0, len)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            LogUtil.d("devtag", "newUri:$newUri")
            // 设置默认铃声
            when (type) {
                // Each type selects the matching RingtoneManager category, and the new media URI
                // becomes that system default.
                1 -> RingtoneManager.setActualDefaultRingtoneUri(
                    Utils.app,
                    RingtoneManager.TYPE_RINGTONE,
                    newUri
                )
                2 -> RingtoneManager.setActualDefaultRingtoneUri(
                    Utils.app,
                    RingtoneManager.TYPE_NOTIFICATION,
                    newUri
                )
                3 -> RingtoneManager.setActualDefaultRingtoneUri(
                    Utils.app,
                    RingtoneManager.TYPE_ALARM,
                    newUri
                )
            }
        }
    }


}
