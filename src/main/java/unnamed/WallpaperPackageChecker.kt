/*
 * Identifies which app build is running by comparing Context.packageName with fixed package names.
 * Detects Huawei or Honor devices through a case-insensitive check of Build.MANUFACTURER.
 */
package unnamed

import android.content.Context
import android.os.Build

/**
 * 壁纸包名检查工具
 */
object WallpaperPackageChecker {
    
    /**
     * 检查是否为免费壁纸应用
     */
    fun isFreeWallpaperApp(context: Context):Boolean{
        // This is exact, case-sensitive string equality, so any other package name, including one
        // with an added suffix, returns false.
        return context.packageName == "com.csxx.freewallpaper"
    }
    /**
     * 检查是否为手机壁纸应用
     */
    fun isPhoneWallpaperApp(context: Context): Boolean {
        return context.packageName == "com.cssg.phonewallpaper"
    }
    
    /**
     * 检查是否为移动壁纸应用
     */
    fun isMobileWallpaperApp(context: Context): Boolean {
        return context.packageName == "com.csxc.mobilewallpaper"
    }
    
    /**
     * 检查是否为主题壁纸应用
     */
    fun isThemeWallpaperApp(context: Context): Boolean {
        return context.packageName == "com.csxh.themewallpaper"
    }

    /** 华为、荣耀机型 */
    fun isHuawei(context: Context): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)
}
