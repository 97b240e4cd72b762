/*
 * Returns app directories under the app-specific external files area for a standard type, such as
 * Music/download for getDownloadDir. It falls back to filesDir/type when getExternalFilesDir
 * returns null. Each getter creates its directory on every call.
 */
package unnamed

import android.os.Environment
import com.jallenia.base.util.Utils
import java.io.File

/**
 * 应用的存储目录，取用时按需创建；都在应用专属外部目录下（无外部存储时退回内部目录），不需要存储权限
 */
object StorageHelper {
    private fun dir(type: String, name: String): File {
        val app = Utils.getApp()
        val base = app.getExternalFilesDir(type) ?: File(app.filesDir, type)
        // The result of mkdirs is ignored, so the File is returned whether the directory already
        // existed, was created, or could not be made.
        return File(base, name).apply { mkdirs() }
    }

    /** 下载的铃声 */
    fun getDownloadDir(): File = dir(Environment.DIRECTORY_MUSIC, "download")

    /** 设为系统铃声前复制到这里 */
    fun getRingtoneDir(): File = dir(Environment.DIRECTORY_RINGTONES, "ringtone")

    /** 裁剪、录制的音频 */
    fun getAudioDir(): File = dir(Environment.DIRECTORY_MUSIC, "audio")

    /** 下载的图片壁纸 */
    fun getSdCardDir(): File = dir(Environment.DIRECTORY_PICTURES, "wallpaper")

    /** 视频壁纸 */
    fun getWallpaperDir(): File = dir(Environment.DIRECTORY_MOVIES, "wallpaper")

    /** 来电视频 */
    fun getCallShowDir(): File = dir(Environment.DIRECTORY_MOVIES, "callshow")

    val cacheDir: File
        get() = Utils.getApp().externalCacheDir ?: Utils.getApp().cacheDir
}
