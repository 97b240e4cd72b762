package com.jallenia.base.config

import android.app.Application
import com.jallenia.base.util.MMKVUtil

/**
 * Version and channel of the running app. The channel starts as [DEFAULT_CHANNEL]; the ad library
 * reports the real one through [updateChannel], which is kept for later starts.
 */
object AppInfo {

    private const val DEFAULT_CHANNEL = "001"
    private const val KEY_CHANNEL = "app_real_channel"

    /**
     * Renaming the property's getter lets the explicit getChannel below exist without a JVM
     * signature clash.
     */
    @get:JvmName("channel")
    var channel = DEFAULT_CHANNEL
        private set

    @get:JvmName("versionName")
    var versionName = ""
        private set

    /** The real channel saved at an earlier start, or null; handed to the ad library. */
    val realChannel: Lazy<String?> = lazy { MMKVUtil.get(KEY_CHANNEL, "").ifEmpty { null } }

    fun getChannel(): String = channel

    fun getVersionName(): String = versionName

    /** Needs MMKV ready. */
    fun init(app: Application) {
        // versionName may be null in PackageInfo; it is stored as "" instead.
        versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        // A saved real channel wins over the default. An empty saved value counts as none.
        channel = realChannel.value ?: DEFAULT_CHANNEL
    }

    /**
     * realChannel keeps its first read, so this value reaches it only at the next start.
     */
    fun updateChannel(channel: String) {
        this.channel = channel
        MMKVUtil.save(KEY_CHANNEL, channel)
    }
}
