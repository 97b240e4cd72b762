/*
 * Downloads an image by URL and applies it as wallpaper. setDesktopImage names the target file by
 * the MD5 hex of the URL plus its extension and hands the download to DownLoadManager with a
 * DownloadCallback, which later decodes the file and calls applyWallpaper. Applying scales the
 * bitmap to the screen size. Then, depending on the mode and on whether the ROM is MIUI, it either
 * calls WallpaperManager with the system or lock flag, or opens the MIUI theme manager's detail
 * page with a FileProvider URI. Results are coded 0 for failure, 1 for success and 2 for partial
 * success.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.jallenia.base.util.RomUtil
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * 壁纸下载与设置工具
 */
object WallpaperSetter {

    /**
     * 设置壁纸（根据WallpaperMode区分桌面/锁屏）
     */
    fun applyWallpaper(
        activity: AppCompatActivity,
        bitmap: Bitmap,
        file: File,
        mode: WallpaperMode
    ):Int {
        return setWallpaperByType(activity, bitmap, file, mode)

    }

    /**
     * 将 Bitmap 缩放至屏幕宽高
     */
    private fun scaleToScreen(bitmap: Bitmap, metrics: DisplayMetrics): Bitmap {
        // This stretches the image to exactly the screen width and height without keeping the
        // aspect ratio; for example, a 1000x1000 image becomes 1080x2400 on such a screen. Passing
        // true enables bilinear filtering.
        return Bitmap.createScaledBitmap(
            bitmap,
            metrics.widthPixels,   // 屏幕宽
            metrics.heightPixels,  // 屏幕高
            true
        )
    }


    /**
     * 根据壁纸类型 + Rom类型，调用不同的系统api进行设置
     * @return 0 失败，1 成功，2 部分成功
     */
    @SuppressLint("MissingPermission")
    private fun setWallpaperByType(
        context: AppCompatActivity,
        bitmap: Bitmap,
        file:File,
        mode: WallpaperMode
    ): Int {
        // The screen size comes from ScreenUtils, not from the activity's own metrics, and only
        // these two fields are filled.
        val displayMetrics = DisplayMetrics().apply {
            widthPixels = ScreenUtils.getScreenWidth()
            heightPixels = ScreenUtils.getScreenHeight()
        }
        val desktop = scaleToScreen(bitmap, displayMetrics)
        val wallpaperManager = WallpaperManager.getInstance(context)
        when (mode) {
            // This mode ignores the ROM type and always uses the system flag.
            WallpaperMode.DesktopWallpaper -> {
                try {
                    //系统桌面壁纸
                    wallpaperManager.setBitmap(desktop,null,true,WallpaperManager.FLAG_SYSTEM)
                    return 1
                } catch (e: Exception) {
                    return 0
                }
            }
            WallpaperMode.LockWallpaper -> {
                if (RomUtil.isMiui()) {
                    try {
                        //小米壁纸设置
                        val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileProvider",
                            file
                        )
                        val componentName = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        val mimeType: String = "image/*"
                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(uri, mimeType)
                        intent.putExtra("mimeType", mimeType)
                        intent.setComponent(componentName)
                        // The method returns 1 as soon as the theme manager page opens; it neither
                        // waits for nor learns what happens in that app.
                        context.startActivity(intent)
                        return 1
                    } catch (e: Exception) {
                        // Only a missing theme manager activity falls back to WallpaperManager.
                        // Any other error leaves the when and reaches the final return 0, such as
                        // getUriForFile failing because no provider with the authority packageName
                        // + ".fileProvider" is declared.
                        if (e is ActivityNotFoundException) {
                            return try {
                                //锁屏壁纸设置
                                wallpaperManager.setBitmap(desktop, null, true, WallpaperManager.FLAG_LOCK)
                                1
                            } catch (e: Exception) {
                                0
                            }
                        }
                    }
                } else {
                    try {
                        //锁屏壁纸设置
                        wallpaperManager.setBitmap(desktop, null, true, WallpaperManager.FLAG_LOCK)
                        return 1
                    } catch (e: Exception) {
                        return 0
                    }
                }
            }
            else -> {
                if (RomUtil.isMiui()) {
                    try {
                        //小米壁纸设置
                        val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileProvider",
                            file
                        )
                        val componentName = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        val mimeType: String = "image/*"
                        val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(uri, mimeType)
                        intent.putExtra("mimeType", mimeType)
                        intent.setComponent(componentName)
                        context.startActivity(intent)
                        return 1
                    } catch (e: Exception) {
                        // 仅在找不到小米壁纸页面时改用系统api设置
                        if (e !is ActivityNotFoundException) {
                            // An ActivityNotFoundException skips this return and continues to the
                            // WallpaperManager code below. On non-MIUI ROMs that code runs
                            // directly.
                            return 0
                        }
                    }
                }
                // The system wallpaper is set first, then the lock wallpaper. If the system call
                // fails, the method returns 0 without trying the lock one. If the system call
                // succeeds and the lock call fails, it returns 2. If both succeed, it returns 1.
                try {
                    //系统桌面壁纸
                    wallpaperManager.setBitmap(desktop, null, true, WallpaperManager.FLAG_SYSTEM)
                    try {
                        //锁屏壁纸设置
                        wallpaperManager.setBitmap(desktop, null, true, WallpaperManager.FLAG_LOCK)
                        return 1
                    } catch (e: Exception) {
                        return 2
                    }
                } catch (e: Exception) {
                    return 0
                }
            }
        }
        // This is reached only from the MIUI lock-screen path, when the intent fails with an
        // exception other than ActivityNotFoundException.
        return 0
    }


    /*---------------------------------------------------------
     *  用于计算 md5 或者从网络下载图片
     *---------------------------------------------------------*/

    fun md5Hex(content: String): String {
        val messageDigest = MessageDigest.getInstance("MD5")
        val byteArr: ByteArray = messageDigest.digest(content.toByteArray())
        val stringBuilder = StringBuilder(byteArr.size * 2)
        // Each byte becomes two lowercase hex digits. toHexString sign-extends a negative byte, so
        // -1 gives "ffffffff", while 5 gives "5". Prefixing "0" when b < 0x10, which is also true
        // for negatives, and keeping the last two characters yields "ff" and "05". The 16-byte
        // digest therefore gives 32 characters.
        for (b: Byte in byteArr) {
            val hex = Integer.toHexString(b.toInt())
            val padding = (if(b < 0x10) "0" else "") + hex
            stringBuilder.append(padding.substring(padding.length - 2))
        }
        return stringBuilder.toString()
    }

    /**
     * 从网络下载 URL 对应的图片，并设置为壁纸
     * @param context  上下文
     * @param url      图片Url
     * @param type     WallpaperMode(桌面壁纸/锁屏/桌面+锁屏)
     * @param backResult  回调
     */
    @SuppressLint("MissingPermission")
    fun setDesktopImage(
        context: AppCompatActivity,
        url: String,
        type: WallpaperMode,
        backResult: (String) -> Unit
    ) {
        // An empty URL is reported through backResult at once, and no file name or download is
        // created.
        if(TextUtils.isEmpty(url)) {
            backResult("\u58c1\u7eb8URL\u4e3a\u7a7a")
            return
        }
        // 获取后缀
        val fileEnd = try {
            val realUrl = URL(url)
            val path = realUrl.path
            // Takes the file name from its first dot, so "/v1.2/a.png" gives ".png". A name with no
            // dot makes indexOf return -1, the substring throws, and ".jpg" is used. A malformed
            // URL also gives ".jpg".
            path.substring(path.indexOf(".", path.lastIndexOf('/')))
        } catch (e: Exception) {
            ".jpg"
        }

        // Hashing the URL gives each URL a fixed file name, so downloading the same URL again
        // targets the same file in the storage directory.
        val fileName = "${md5Hex(url)}$fileEnd"
        val filePath = StorageHelper.getSdCardDir().absolutePath

        // 下载图片
        DownLoadManager.download(context, url, fileName, filePath, DownloadCallback(backResult,context,type))
    }
}
