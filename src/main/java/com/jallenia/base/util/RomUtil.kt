package com.jallenia.base.util

import android.os.Build

/** Tells the phone makers' systems apart, for their own permission and wallpaper paths. */
object RomUtil {

    /**
     * Compares the manufacturer name only, ignoring case; the ROM version is not checked.
     */
    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)
}
